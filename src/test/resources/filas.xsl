<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text"/>
	<xsl:template match="/">
		<xsl:for-each select="filas/fila">
			<xsl:value-of select="nombre"/>:<xsl:value-of select="fecha"/>;</xsl:for-each>
	</xsl:template>
</xsl:stylesheet>

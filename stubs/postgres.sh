#!/usr/bin/env bash
# The database that stands in for Oracle here: installs Debian's PostgreSQL when it is missing,
# starts its cluster and creates the role and the database "commons" (password "commons").
set -e
if ! command -v pg_lsclusters >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
read -r version cluster <<<"$(pg_lsclusters -h | head -n 1 | awk '{ print $1, $2 }')"
pg_ctlcluster "$version" "$cluster" start 2>/dev/null || pg_ctlcluster "$version" "$cluster" status >/dev/null
sql() { su postgres -c "psql -qtA -c \"$1\""; }
[ "$(sql "select 1 from pg_roles where rolname = 'commons'")" = 1 ] ||
	sql "create role commons login password 'commons'"
[ "$(sql "select 1 from pg_database where datname = 'commons'")" = 1 ] ||
	sql "create database commons owner commons"

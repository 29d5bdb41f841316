drop table if exists cliente;
create table cliente (id numeric primary key deferrable, nombre varchar(60), fecha date);
insert into cliente values (1, 'Ana', date '2026-01-15'), (2, 'Andres O''Neil', date '2026-03-01'),
	(3, 'Beatriz', date '2026-02-01'), (4, 'Amelia', date '2026-02-10');

create or replace function cliente_guardar(p_id numeric, p_nombre varchar, p_fecha date) returns void as $$
	insert into cliente values (p_id, p_nombre, p_fecha)
$$ language sql;

-- la forma de PostgreSQL de un procedimiento de Oracle con un SYS_REFCURSOR de salida
create or replace function cliente_buscar(p_nombre varchar, out p_clientes refcursor) as $$
begin
	open p_clientes for select id, nombre, fecha from cliente where nombre like p_nombre order by id;
end
$$ language plpgsql;

drop table if exists opcion;
create table opcion (id numeric primary key, idsup numeric, text varchar(60), checked numeric);
insert into opcion values (1, null, 'Clientes', 0), (2, 1, 'Buscar', 0), (3, 1, 'Guardar', 0);

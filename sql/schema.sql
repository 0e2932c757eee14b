-- Base de datos, login y tablas que escribe services.ImplmDao
CREATE DATABASE IF NOT EXISTS batchMasivos;
CREATE USER IF NOT EXISTS 'batch'@'localhost' IDENTIFIED BY 'batch';
CREATE USER IF NOT EXISTS 'batch'@'127.0.0.1' IDENTIFIED BY 'batch';
GRANT ALL ON batchMasivos.* TO 'batch'@'localhost', 'batch'@'127.0.0.1';
USE batchMasivos;

CREATE TABLE IF NOT EXISTS Persona (
	Rut VARCHAR(12),
	Digito_Verificador VARCHAR(1),
	Nombres VARCHAR(100),
	Apellido_Paterno VARCHAR(50),
	Apellido_Materno VARCHAR(50),
	Fecha_Nacimiento DATE,
	edad INT,
	fecha_ingreso DATE
);
CREATE TABLE IF NOT EXISTS PersonaExistentes LIKE Persona;

CREATE TABLE IF NOT EXISTS Deuda (
	Numero_Operacion VARCHAR(20),
	Fecha_Vencimiento DATE,
	Monto_Mora BIGINT,
	Rut VARCHAR(12),
	Sucursal VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS Informacion_cmr (
	dmacctg VARCHAR(20),
	dmbname VARCHAR(50),
	rut VARCHAR(12)
);

CREATE TABLE IF NOT EXISTS Fono (
	Codigo_Area VARCHAR(3),
	Numero_Telefono VARCHAR(12),
	Origen VARCHAR(20),
	Fecha_ingreso DATE,
	rut VARCHAR(12)
);

CREATE TABLE IF NOT EXISTS Mail (
	correo_electronico VARCHAR(100),
	rut VARCHAR(12),
	origen VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS Direcciones (
	direccion VARCHAR(100),
	complemento_direccion VARCHAR(100),
	Codigo_postal VARCHAR(10),
	rut VARCHAR(12),
	id_comuna INT
);

CREATE TABLE IF NOT EXISTS EstadisticasCargas (
	montoTotal BIGINT,
	totalConFono INT,
	totalSinFono INT,
	totalConMail INT,
	totalSinMail INT,
	personasConocidas INT,
	personasNoConocidas INT,
	Fecha_Ingreso DATE
);

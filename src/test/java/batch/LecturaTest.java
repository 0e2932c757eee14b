/*
 * JUnit tests that run the batch load against a live database and check the rows it writes. Before
 * each test, every table in TABLAS is emptied through one shared Statement. Each test then calls
 * Inicio.main, the Lectura constructor, evaluaTelefonos, setEdad or parser. The results are read
 * back with consulta, which flattens each query into one string so a single assertEquals can
 * compare it.
 */
package batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Before;
import org.junit.Test;

import services.CargaPropiedades;
import services.Conectar;
import services.ImplmDao;

/**
 * Pruebas contra la base de datos configurada en /var/www/batchMasivos (./install.sh): vacian sus tablas.
 */
public class LecturaTest {

	/**
	 * Emptied before each test, and checked for zero rows when the input file is missing.
	 */
	static final String[] TABLAS = { "Persona", "PersonaExistentes", "Deuda", "Informacion_cmr", "Fono", "Mail",
			"Direcciones", "EstadisticasCargas" };
	/**
	 * Shared by vaciarTablas and consulta; it is replaced before each test by one from a new
	 * Conectar connection.
	 */
	Statement estatuto;

	@Before
	public void vaciarTablas() throws SQLException {
		estatuto = new Conectar().getConnection().createStatement();
		for (String tabla : TABLAS) {
			estatuto.executeUpdate("DELETE FROM " + tabla);
		}
	}

	// filas separadas por ";" y columnas por "|"
	String consulta(String sql) throws SQLException {
		// Rows and columns come out in query order, so every query ends in order by when the
		// result has several rows. For example, rows (1,'a') and (2,'b') give "1|a;2|b", and no
		// rows give "".
		ResultSet res = estatuto.executeQuery(sql);
		StringBuilder filas = new StringBuilder();
		while (res.next()) {
			filas.append(filas.length() > 0 ? ";" : "");
			for (int i = 1; i <= res.getMetaData().getColumnCount(); i++) {
				// The columns are 1-based; a SQL NULL read by getString is appended as the text
				// "null".
				filas.append(i > 1 ? "|" : "").append(res.getString(i));
			}
		}
		return filas.toString();
	}

	@Test
	public void cargaLaMuestra() throws Exception {
		// Runs the whole load from the configured file; three persons are expected, and the last
		// column is 1 when the stored age equals the years since birth.
		Inicio.main(new String[0]);
		assertEquals("11111111|1|MARIA|1990-01-01|1;12345678|5|JUAN CARLOS|1980-03-15|1;22222222|2|PEDRO|1975-06-30|1",
				consulta("select Rut, Digito_Verificador, Nombres, Fecha_Nacimiento,"
						+ " edad = TIMESTAMPDIFF(YEAR, Fecha_Nacimiento, CURDATE()) from Persona order by Rut"));
		assertEquals("000100000002|2026-12-05|75500|11111111|SUCURSAL PUERTO;"
				+ "000100000001|2026-11-10|150000|12345678|SUCURSAL CENTRO;"
				+ "000100000003|2026-09-20|10000|22222222|SUCURSAL SUR",
				consulta("select Numero_Operacion, Fecha_Vencimiento, Monto_Mora, Rut, Sucursal from Deuda order by Rut"));
		assertEquals("4000567856785678|MARIA GONZALEZ|11111111;4000123412341234|JUAN PEREZ SOTO|12345678;"
				+ "4000999999999999|PEDRO ROJAS|22222222",
				consulta("select dmacctg, dmbname, rut from Informacion_cmr order by rut"));
		assertEquals("maria@correo.cl|11111111;juan.perez@correo.cl|12345678",
				consulta("select correo_electronico, rut from Mail where correo_electronico <> '' order by rut"));
		assertEquals("AV PROVIDENCIA 1234|PROVIDENCIA|7500000|13;LOS LEONES 55|PROVIDENCIA|7500001|13",
				consulta("select direccion, complemento_direccion, Codigo_postal, id_comuna from Direcciones"
						+ " where rut = '12345678' order by direccion"));
		// The total 235500 is the sum of the three Monto_Mora values 150000 + 75500 + 10000, and
		// the two-with-mail count matches the two non-empty Mail rows.
		assertEquals("235500|2|1|2|1|0|3", consulta("select montoTotal, totalConFono, totalSinFono, totalConMail,"
				+ " totalSinMail, personasConocidas, personasNoConocidas from EstadisticasCargas"));

		// A second Lectura after the load lists all three ruts in PersonaExistentes, while Persona
		// still holds 3 rows.
		new Lectura();
		assertEquals("11111111;12345678;22222222", consulta("select Rut from PersonaExistentes order by Rut"));
		assertEquals("3", consulta("select count(*) from Persona"));
	}

	@Test
	public void normalizaTelefonos() throws Exception {
		Lectura lectura = new Lectura();
		lectura.impl = new ImplmDao();// la carga del constructor cierra su conexion
		StringWriter log = new StringWriter();
		// Root logger output is captured so the fatal alert for an unknown area code can be
		// checked.
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getRootLogger().addAppender(appender);
		// Each case is area code, number, expected stored number; code "0" with 87654321 gives
		// 987654321, code "45" with 212345 gives 452212345, and "X" must store no row.
		String[][] casos = { { "0", "87654321", "987654321" }, { "2", "2345678", "222345678" },
				{ "32", "2123456", "322123456" }, { "45", "212345", "452212345" }, { "7", "212345", "722212345" },
				{ "X", "2345678", "" } };
		for (int i = 0; i < casos.length; i++) {
			// Ruts 90000000 to 90000005 keep each case's Fono row apart; the last argument adds
			// the index as a check digit after "-".
			String rut = "9000000" + i;
			lectura.evaluaTelefonos(casos[i][0], "", "", "", "", casos[i][1], "", "", "", "", "", "", "", "", "", "",
					"", rut + "-" + i);
			assertEquals(casos[i][0], casos[i][2], consulta("select Numero_Telefono from Fono where rut = '" + rut + "'"));
		}
		assertTrue(log.toString(), log.toString().contains("FATAL - mensaje fatal: ALERTA POR FONO NO REGISTRADO. Código: X"));
		Logger.getRootLogger().removeAppender(appender);
	}

	@Test
	public void calculaEdadDesdeHoy() throws Exception {
		Lectura lectura = new Lectura();
		DateTimeFormatter formato = DateTimeFormatter.ofPattern("ddMMyyyy");
		// A birth date exactly 30 years ago gives 30; one day later the birthday has not been
		// reached yet, so it gives 29.
		lectura.setEdad(LocalDate.now().minusYears(30).format(formato));
		assertEquals(30, lectura.edad);
		lectura.setEdad(LocalDate.now().plusDays(1).minusYears(30).format(formato));
		assertEquals(29, lectura.edad);
	}

	// deja en blanco un campo de una fila de ancho fijo
	String enBlanco(Properties propiedades, String fila, String campo) {
		int desde = Integer.parseInt(propiedades.getProperty("ubicacion" + campo));
		int hasta = Integer.parseInt(propiedades.getProperty("largo" + campo));
		// The "largo" value is used as the exclusive end offset. For example, desde 10 and hasta
		// 18 put 8 spaces in place of the field, so the row keeps its width.
		return fila.substring(0, desde) + String.format("%" + (hasta - desde) + "s", "") + fila.substring(hasta);
	}

	@Test
	public void camposEnBlancoNoDetienenLaCarga() throws Exception {
		Lectura lectura = new Lectura();
		lectura.impl = new ImplmDao();
		// Emptied again because building Lectura can already write rows.
		vaciarTablas();
		CargaPropiedades carga = new CargaPropiedades();
		carga.cargar("/var/www/batchMasivos/propertiesCliente/batch.properties");
		Properties propiedades = carga.getProperties();
		List<String> filas = new ArrayList<>();
		for (String fila : Files.readAllLines(Paths.get(propiedades.getProperty("rutaArchivoTxt")))) {
			// Only rows of the exact configured width are kept, so get(0) to get(2) are data rows.
			if (fila.length() == Integer.parseInt(propiedades.getProperty("cantidadCaracteresPorFila"))) {
				filas.add(fila);
			}
		}
		File archivo = File.createTempFile("blancos", ".txt");
		archivo.deleteOnExit();
		// The third row loses its Rut and is followed by an intact copy of itself. The expected
		// results show that the blank birth date gives a null Fecha_Nacimiento for 12345678, and
		// the blank Dmamtdlq gives a null Monto_Mora for 11111111.
		Files.write(archivo.toPath(), Arrays.asList(enBlanco(propiedades, filas.get(0), "U5fecnac"),
				enBlanco(propiedades, filas.get(1), "Dmamtdlq"), enBlanco(propiedades, filas.get(2), "Rut"), filas.get(2)));
		propiedades.setProperty("rutaArchivoTxt", archivo.getPath());
		lectura.parser(propiedades);
		assertEquals("11111111|1990-01-01|1;12345678|null|0;22222222|1975-06-30|1",
				consulta("select Rut, ifnull(Fecha_Nacimiento, 'null'), edad > 0 from Persona order by Rut"));
		assertEquals("11111111|null;12345678|150000;22222222|10000",
				consulta("select Rut, ifnull(Monto_Mora, 'null') from Deuda order by Rut"));
		// One statistics row per load, even with the blank fields.
		assertEquals("1", consulta("select count(*) from EstadisticasCargas"));
	}

	@Test
	public void archivoInexistenteNoRegistraNada() throws Exception {
		Lectura lectura = new Lectura();
		vaciarTablas();
		Properties propiedades = new Properties();
		// Only the path is set; parser must return without error and leave every table empty.
		propiedades.setProperty("rutaArchivoTxt", "/var/www/batchMasivos/archivos/no_existe.txt");
		lectura.parser(propiedades);
		for (String tabla : TABLAS) {
			assertEquals(tabla, "0", consulta("select count(*) from " + tabla));
		}
	}
}

/*
 * Starts the batch: constructing Lectura runs the entire load from its constructor.
 */
package batch;

import java.io.IOException;

public class Inicio {
	
	public static void main(String[] args) throws IOException {
		new Lectura();
	}
}

/*
 * Drives the launcher stub with block, frame and rebuild events and checks, from captured console
 * output, which sections the renderer is told are dirty.
 */
package com.elnotia.iodium;

import static org.junit.Assert.*;

import java.io.*;
import net.fabricmc.loader.impl.launch.knot.KnotClient;
import org.junit.Test;

public class IodiumTest {
	private static String start(String args) throws Exception {
		// Mod classes come from the parent loader, so their static cache survives between runs in
		// one JVM and must be emptied first.
		IodiumDirtyCache.DIRTY_SECTIONS.clear();
		PrintStream out = System.out, err = System.err;
		var printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		// Set after setOut, so error output lands in the same buffer.
		System.setErr(System.out);
		KnotClient.main(args.split(" "));
		System.setOut(out);
		System.setErr(err);
		return printed.toString();
	}

	@Test
	public void loadingAndDedup() throws Exception {
		assertTrue(start("block 1 2 3 block 1 2 3 block 4 5 6").matches("(?s).*Iodium initialized.*active.\ndirty 1 2 3\ndirty 4 5 6\n"));
	}

	@Test
	public void fifthFrameFlushes() throws Exception {
		// Four frames keep 1 2 3 held back; after the fifth it is reported again.
		assertTrue(start("block 1 2 3 frame frame frame frame block 1 2 3 block 4 5 6 frame block 1 2 3").endsWith("active.\ndirty 1 2 3\ndirty 4 5 6\ndirty 1 2 3\n"));
	}

	@Test
	public void setNotDirtyReleases() throws Exception {
		// The rebuild event builds a section at block offsets 0, -64, 32, and its setNotDirty
		// frees section 0 -4 2.
		assertTrue(start("block 0 -4 2 rebuild 0 -4 2 block 0 -4 2").endsWith("active.\ndirty 0 -4 2\ndirty 0 -4 2\n"));
	}
}

/*
 * Builds ParameterItem objects from file lines and checks how each field is parsed and how the
 * line is written back, including empty and malformed fields.
 */
package cyleno.file.editor.data;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParameterItemTest {

	@Test
	public void parsesElevenFieldsAndWritesTheSameLine() {
		// The line has twelve pieces. Everything after the tenth separator, "a;b", is expected to
		// stay together as the default value.
		String line = "Device.LAN.IPAddress;6;1;3;3;1;0;-1;2;Subscriber;a;b";
		ParameterItem p = new ParameterItem(line);
		assertEquals("Device.LAN.IPAddress", p.getPath());
		assertEquals(Integer.valueOf(6), p.getType());
		assertEquals(Integer.valueOf(1), p.getInstance());
		assertEquals(Integer.valueOf(3), p.getNotification());
		assertEquals(Integer.valueOf(3), p.getMaxNotification());
		assertEquals(Integer.valueOf(1), p.getReboot());
		assertEquals(Integer.valueOf(0), p.getInitidx());
		assertEquals(Integer.valueOf(-1), p.getGetidx());
		assertEquals(Integer.valueOf(2), p.getSetidx());
		assertEquals("Subscriber", p.getAccessList());
		assertEquals("a;b", p.getDefaultvalue());
		assertEquals(line, p.toString());
	}

	@Test
	public void emptyFieldsStayNullAndWriteBackEmpty() {
		// An empty number field is expected to give null and an empty access list null, while the
		// empty last field gives "".
		ParameterItem p = new ParameterItem("Device.;;;;;;;;;;");
		assertNull(p.getType());
		assertNull(p.getSetidx());
		assertNull(p.getAccessList());
		assertEquals("", p.getDefaultvalue());
		assertEquals("Device.;;;;;;;;;;", p.toString());
		// A line with no separators still writes back all ten of them; its text ends up in the
		// last field.
		assertEquals(";;;;;;;;;;", new ParameterItem("").toString());
		assertEquals(";;;;;;;;;;text", new ParameterItem("text").toString());
	}

	@Test
	public void nonNumericFieldStopsParsing() {
		// The "x" in the third field is expected to stop parsing: the fields before it are kept,
		// and the later ones, the default value included, stay null.
		ParameterItem p = new ParameterItem("Device.;98;x;0;3;0;-1;-1;-1;;v");
		assertEquals("Device.", p.getPath());
		assertEquals(Integer.valueOf(98), p.getType());
		assertNull(p.getInstance());
		assertNull(p.getDefaultvalue());
	}
}

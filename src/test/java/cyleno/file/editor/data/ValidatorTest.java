/*
 * Checks Validator's checks for single fields, each of which returns a result with a level and a
 * reason, and the overall level that validate gives for a whole row against the rows of a list
 * model.
 */
package cyleno.file.editor.data;

import static org.junit.Assert.*;

import javax.swing.DefaultListModel;

import org.junit.Test;

public class ValidatorTest {
	/**
	 * Lines that start with '#' become CommentItem objects; all others are parsed into
	 * ParameterItem objects.
	 */
	private static DefaultListModel list(String... lines) {
		DefaultListModel model = new DefaultListModel();
		for (String line : lines) {
			model.addElement(line.startsWith("#") ? new CommentItem(line) : new ParameterItem(line));
		}
		return model;
	}

	@Test
	public void pathNeedsExactParentInList() {
		// The model holds a comment that reads "# Device." and two rows whose paths end in '.'.
		DefaultListModel model = list("# Device.", "Device.;98;0;0;3;0;-1;-1;-1;;", "Device.LAN.;98;0;0;3;0;-1;-1;-1;;");
		assertEquals(Validator.OK, Validator.validatePath("Device.", model).getValid());
		// "InternetGatewayDevice." passes without being in the list, yet
		// "InternetGatewayDevice.LAN." and "Other." fail. So only some top-level paths pass on
		// their own, and a deeper path needs its parent row.
		assertEquals(Validator.OK, Validator.validatePath("InternetGatewayDevice.", model).getValid());
		assertEquals(Validator.OK, Validator.validatePath("Device.LAN.", model).getValid());
		// "Device.LAN.IPAddress" passes because the row "Device.LAN." is in the list;
		// "Device.WAN.IPAddress" has no such parent row.
		assertEquals(Validator.OK, Validator.validatePath("Device.LAN.IPAddress", model).getValid());
		assertEquals("Parent is not found.", Validator.validatePath("Device.WAN.IPAddress", model).getReason());
		assertEquals(Validator.ERROR, Validator.validatePath("InternetGatewayDevice.LAN.", model).getValid());
		assertEquals(Validator.ERROR, Validator.validatePath("Other.", model).getValid());
		// A path made of a single blank fails.
		assertEquals(Validator.ERROR, Validator.validatePath(" ", model).getValid());
		// A comment holding the parent path does not count as the parent.
		assertEquals(Validator.ERROR, Validator.validatePath("Device.X", list("# Device.")).getValid());
	}

	@Test
	public void typeOfObjectPathMustBe97To99() {
		// A path that ends in '.' needs a type from 97 to 99; for other paths 6 passes, while 0
		// and null fail.
		assertEquals(Validator.OK, Validator.validateType("Device.LAN.", 97).getValid());
		assertEquals(Validator.OK, Validator.validateType("Device.LAN.", 99).getValid());
		assertEquals(Validator.ERROR, Validator.validateType("Device.LAN.", 6).getValid());
		assertEquals(Validator.OK, Validator.validateType("Device.LAN.Name", 6).getValid());
		assertEquals(Validator.ERROR, Validator.validateType("Device.LAN.Name", 0).getValid());
		assertEquals(Validator.ERROR, Validator.validateType("Device.LAN.Name", null).getValid());
	}

	@Test
	public void notificationAgainstMaxAndFixedPaths() {
		// Notification is checked against its max, but not as a plain upper bound: 2 over 1 fails,
		// 3 over 0 passes, and a null max lets 2 pass. A null notification fails.
		assertEquals(Validator.OK, Validator.validateNotification("Device.X", 1, 1).getValid());
		assertEquals(Validator.ERROR, Validator.validateNotification("Device.X", 2, 1).getValid());
		assertEquals(Validator.OK, Validator.validateNotification("Device.X", 3, 0).getValid());
		assertEquals(Validator.OK, Validator.validateNotification("Device.X", 2, null).getValid());
		assertEquals(Validator.ERROR, Validator.validateNotification("Device.X", 4, 3).getValid());
		assertEquals(Validator.ERROR, Validator.validateNotification("Device.X", null, 3).getValid());
		// Some fixed paths need one set value; the reason names both the path and that value.
		assertEquals("Notification value for parameter `Device.LAN.IPAddress` must be 3.",
				Validator.validateNotification("Device.LAN.IPAddress", 2, 3).getReason());
		assertEquals(Validator.OK, Validator.validateNotification("Device.LAN.IPAddress", 3, 3).getValid());
		assertEquals(Validator.ERROR, Validator.validateNotification("InternetGatewayDevice.DeviceInfo.SpecVersion", 0, 3).getValid());
		// A max notification of 4 or null fails, and so does a reboot value of 2.
		assertEquals(Validator.ERROR, Validator.validateMaxNotification("Device.X", 4).getValid());
		assertEquals(Validator.ERROR, Validator.validateMaxNotification("Device.X", null).getValid());
		assertEquals(Validator.ERROR, Validator.validateReboot("Device.X", 2).getValid());
	}

	@Test
	public void idxMayNotBeBelowMinusOne() {
		// -1 is the lowest index that passes for all three index fields; -2 fails, and a null set
		// index fails too.
		assertEquals(Validator.OK, Validator.validateInitIdx("Device.X", -1).getValid());
		assertEquals(Validator.ERROR, Validator.validateInitIdx("Device.X", -2).getValid());
		assertEquals(Validator.OK, Validator.validateGetIdx("Device.X", 7).getValid());
		assertEquals(Validator.ERROR, Validator.validateGetIdx("Device.X", -2).getValid());
		assertEquals(Validator.ERROR, Validator.validateSetIdx("Device.X", -2).getValid());
		assertEquals(Validator.ERROR, Validator.validateSetIdx("Device.X", null).getValid());
	}

	@Test
	public void valueMustMatchType() {
		// Values are checked against the type code. For type 9, "4294967296" fails; that is 2^32,
		// one more than the largest 32-bit unsigned number, while "5" passes. Type 6 accepts any
		// text, and an empty value passes for type 7.
		assertEquals(Validator.OK, Validator.validateValue("Device.X", 7, "-5").getValid());
		assertEquals("Value is not Integer.", Validator.validateValue("Device.X", 104, "1.5").getReason());
		assertEquals(Validator.OK, Validator.validateValue("Device.X", 9, "5").getValid());
		assertEquals("Value is not UnsignedInteger.", Validator.validateValue("Device.X", 106, "-1").getReason());
		assertEquals(Validator.ERROR, Validator.validateValue("Device.X", 9, "4294967296").getValid());
		assertEquals(Validator.OK, Validator.validateValue("Device.X", 115, "1").getValid());
		assertEquals("Value is not Boolean.", Validator.validateValue("Device.X", 18, "true").getReason());
		assertEquals(Validator.OK, Validator.validateValue("Device.X", 6, "anything").getValid());
		assertEquals(Validator.OK, Validator.validateValue("Device.X", 7, "").getValid());
	}

	@Test
	public void validateGivesWorstLevelOfRow() {
		// Rows 4 and 5 differ only in the default value: "abc" is expected to fail under type 7,
		// and "12" to pass.
		DefaultListModel model = list("# ok", "no hash", "Device.;98;0;0;3;0;-1;-1;-1;;", "Device.LAN.;98;0;0;3;0;-1;-1;-1;;",
				"Device.Count;7;0;0;3;1;0;0;0;;abc", "Device.Count;7;0;0;3;1;0;0;0;;12");
		assertEquals(Validator.OK, Validator.validate(model.get(0), model));
		// A comment without its leading '#' is an error.
		assertEquals(Validator.ERROR, Validator.validate(new CommentItem("no hash"), model));
		assertEquals(Validator.OK, Validator.validate(model.get(2), model));
		assertEquals(Validator.OK, Validator.validate(model.get(3), model));
		assertEquals(Validator.ERROR, Validator.validate(model.get(4), model));
		assertEquals(Validator.OK, Validator.validate(model.get(5), model));
		// null, and an object that is neither kind of row, both give ERROR instead of throwing.
		assertEquals(Validator.ERROR, Validator.validate(null, model));
		assertEquals(Validator.ERROR, Validator.validate("text", model));
	}
}

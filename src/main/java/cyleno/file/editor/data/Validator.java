/*
 * Checks list entries for an editor and reports a severity of OK, WARN or ERROR. `validate` takes
 * a `ParameterItem` through a fixed chain of field checks. Each check returns a `ValidatorOutput`
 * holding a code and a message, and the first ERROR stops the chain. The path check also needs the
 * whole `ListModel`, because a path is accepted only if its parent path is already in the list.
 * The per-field methods are public and static, so they can be called alone to get the message
 * text.
 */
package cyleno.file.editor.data;

import java.util.Arrays;

import javax.swing.ListModel;

public class Validator {
	/**
	 * Higher numbers are more severe, and `validate` returns one of these three codes.
	 */
	public static int OK = 0;
	public static int WARN = 1;
	public static int ERROR = 2;
	
	/**
	 * Pairs a severity code with a readable reason, and the reason is empty when the check passed.
	 */
	public static class ValidatorOutput {
		private int valid;
		private String reason;
		
		public ValidatorOutput() {
			valid = OK;
			reason = "";
		}
		
		public ValidatorOutput(int valid, String reason) {
			this.valid = valid;
			this.reason = reason;
		}

		public int getValid() {
			return valid;
		}

		public void setValid(int valid) {
			this.valid = valid;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		@Override
		public String toString() {
			return "ValidatorOutput [reason=" + reason + ", valid=" + valid + "]";
		}
	}
	
	static int types[] = new int[]{6, 7, 9, 18, 11, 12, 98, 99, 103, 104, 106, 115, 108, 109, 97};
	/**
	 * Both arrays are in ascending order, which `Arrays.binarySearch` needs to give a correct
	 * membership test.
	 */
	static int notifications[] = new int[]{0, 1, 2, 3};
	static int reboots[] = new int[]{0, 1};
	
	/**
	 * A null object and any object that is neither `ParameterItem` nor `CommentItem` return ERROR.
	 * For a parameter, the checks run in this order: path, type, instance, notification,
	 * maxNotification, initidx, getidx, setidx, reboot, access list and value. Any ERROR returns
	 * at once. A WARN only sets `isWarn`, so later checks still run and an ERROR after it still
	 * wins.
	 */
	public static int validate(Object object, ListModel dataList) {
		boolean isWarn = false;
		if(object == null) {
			return ERROR;
		}
		if(object instanceof ParameterItem) {
			ParameterItem parameter = (ParameterItem)object;
			ValidatorOutput valid = validatePath(parameter.getPath(), dataList);
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateType(parameter.getPath(), parameter.getType());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateInstance(parameter.getPath(), parameter.getInstance());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateNotification(parameter.getPath(), parameter.getNotification(), parameter.getMaxNotification());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateMaxNotification(parameter.getPath(), parameter.getMaxNotification());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateInitIdx(parameter.getPath(), parameter.getInitidx());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateGetIdx(parameter.getPath(), parameter.getGetidx());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateSetIdx(parameter.getPath(), parameter.getSetidx());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateReboot(parameter.getPath(), parameter.getReboot());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateAccessList(parameter.getPath(), parameter.getAccessList());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			valid = validateValue(parameter.getPath(), parameter.getType(), parameter.getDefaultvalue());
			if(valid.getValid() == ERROR) {
				return ERROR;
			}
			if(valid.getValid() == WARN) {
				isWarn = true;
			}
			if(isWarn) {
				return WARN;
			} else {
				return OK;
			}
		}

		if(object instanceof CommentItem) {
			CommentItem comment = (CommentItem)object;
			// A comment entry is judged only by its text, through `validateComment`.
			return validateComment(comment.getComment()).getValid();
		}
		return ERROR;
	}

	public static ValidatorOutput validateComment(String comment) {
		if(comment == null || !comment.startsWith("#")) {
			return new ValidatorOutput(ERROR, "Comment must start with '#'");
		}
		return new ValidatorOutput();
	}

	/**
	 * The path is required, must start with one of the two root prefixes, and, unless it is a root
	 * itself, needs its parent path in `dataList`.
	 */
	public static ValidatorOutput validatePath(String name, ListModel dataList) {
		if(name == null || name.trim().length()==0) {
			return new ValidatorOutput(ERROR, "Value is required.");
		}
		if(!name.startsWith("Device.") && !name.startsWith("InternetGatewayDevice.")) {
			return new ValidatorOutput(ERROR, "Path must start with `Device.` or `InternetGatewayDevice.`.");
		}
		if(!name.equals("Device.") && !name.equals("InternetGatewayDevice.")) {
			String tmp = name;
			if(tmp.endsWith(".")) {
				tmp = tmp.substring(0, tmp.length()-1);
			}
			// Cuts back to the parent, and a trailing dot is removed first. For example, both
			// "Device.A.B" and "Device.A.B." give "Device.A.".
			tmp = tmp.substring(0, tmp.lastIndexOf(".")+1);
			boolean pFound = false;
			Object obj;
			// A linear scan compares the parent with exact string equality against each
			// `ParameterItem` path, and other entry types are skipped.
			for(int i=0; i<dataList.getSize(); i++) {
				obj = dataList.getElementAt(i);
				if(obj instanceof ParameterItem) {
					if(((ParameterItem)obj).getPath() != null && ((ParameterItem)obj).getPath().equals(tmp)) {
						pFound = true;
						break;
					}
				}
			}
			if(!pFound) {
				return new ValidatorOutput(ERROR, "Parent is not found.");
			}
		}
		return new ValidatorOutput();
	}

	public static ValidatorOutput validateType(String name, Integer type) {
		// A type of 0 counts as missing, just like null.
		if(type == null || type == 0) {
			return new ValidatorOutput(ERROR, "Value is required.");
		}
		// A path ending in `.` may only have type 97, 98 or 99, while other paths may have any
		// non-zero type.
		if(name!=null && name.length()>0 && name.endsWith(".") && type !=97 &&type !=98 &&type !=99) {
			return new ValidatorOutput(ERROR, "Type of parameter which ends with `.` must be 97, 98 or 99.");
		}
		return new ValidatorOutput();
	}

	public static ValidatorOutput validateInstance(String name, Integer instance) {
		if(instance == null) {
			return new ValidatorOutput(ERROR, "Value is required.");
		}
		return new ValidatorOutput();
	}

	public static ValidatorOutput validateNotification(String name, Integer notification, Integer maxNotification) {
		if(notification == null) {
			return new ValidatorOutput(ERROR, "Value is required.");
		}
		if(Arrays.binarySearch(notifications, notification) < 0) {
			return new ValidatorOutput(ERROR, "Notification value must be one of 0, 1 , 2 or 3 values.");
		}
		if(maxNotification != null) {
			// The ordering rule applies only when maxNotification is present and the notification
			// is below 3. For example, notification 2 with max 1 is an error, but notification 3
			// with max 0 passes this check.
			if(notification < 3) {
				if(maxNotification < notification) {
					return new ValidatorOutput(ERROR, "Notification value must be less than MaxNotification value.");
				}
			}
		}
		// The parameters listed by exact full name must have notification 3, and all other paths
		// have no such rule.
		if(name !=null && name.length()!=0 && (name.startsWith("Device.") || name.startsWith("InternetGatewayDevice."))) {
			if((name.equals("Device.DeviceSummary")||
					name.equals("Device.DeviceInfo.HardwareVersion")||
					name.equals("Device.DeviceInfo.SoftwareVersion")||
					name.equals("Device.ManagementServer.ConnectionRequestURL")||
					name.equals("Device.ManagementServer.ParameterKey")||
					name.equals("Device.LAN.IPAddress")
					) && notification != 3) {
				return new ValidatorOutput(ERROR, "Notification value for parameter `"+name+"` must be 3.");

			}
			if((name.equals("InternetGatewayDevice.DeviceSummary")||
					name.equals("InternetGatewayDevice.DeviceInfo.SpecVersion")||
					name.equals("InternetGatewayDevice.DeviceInfo.HardwareVersion")||
					name.equals("InternetGatewayDevice.DeviceInfo.SoftwareVersion")||
					name.equals("InternetGatewayDevice.DeviceInfo.ProvisioningCode")||
					name.equals("InternetGatewayDevice.ManagementServer.ConnectionRequestURL")||
					name.equals("InternetGatewayDevice.ManagementServer.ParameterKey")
					) && notification != 3) {
				return new ValidatorOutput(ERROR, "Notification value for parameter `"+name+"` must be 3.");

			}
		}

		return new ValidatorOutput();
	}

	public static ValidatorOutput validateMaxNotification(String name, Integer maxNotification) {
		if(maxNotification == null) {
			return new ValidatorOutput(ERROR, "Value is required.");
		}
		if(Arrays.binarySearch(notifications, maxNotification) < 0) {
			return new ValidatorOutput(ERROR, "MaxNotification value must be one of 0, 1 , 2 or 3 values.");
		}
		return new ValidatorOutput();
	}

	public static ValidatorOutput validateInitIdx(String name, Integer initIdx) {
		if(initIdx == null) {
			return new ValidatorOutput(ERROR, "Value is required.");
		}
		// The value -1 is accepted, so -1 passes and -2 fails.
		if(initIdx < -1) {
			return new ValidatorOutput(ERROR, "initIdx value must be greater than -1.");
		}
		return new ValidatorOutput();
	}

	public static ValidatorOutput validateSetIdx(String name, Integer setIdx) {
		if(setIdx == null) {
			return new ValidatorOutput(ERROR, "Value is required.");
		}
		if(setIdx < -1) {
			return new ValidatorOutput(ERROR, "setIdx value must be greater than -1.");
		}
		return new ValidatorOutput();
	}

	public static ValidatorOutput validateGetIdx(String name, Integer getIdx) {
		if(getIdx == null) {
			return new ValidatorOutput(ERROR, "Value is required.");
		}
		if(getIdx < -1) {
			return new ValidatorOutput(ERROR, "getIdx value must be greater than -1.");
		}
		return new ValidatorOutput();
	}

	public static ValidatorOutput validateReboot(String name, Integer reboot) {
		if(reboot == null) {
			return new ValidatorOutput(ERROR, "Value is required.");
		}
		// Only 0 and 1 are accepted.
		if(Arrays.binarySearch(reboots, reboot) < 0) {
			return new ValidatorOutput(ERROR, "Reboot value must be 0 or 1.");
		}
		return new ValidatorOutput();
	}

	public static ValidatorOutput validateAccessList(String name, String list) {
		return new ValidatorOutput();
	}

	public static ValidatorOutput validateValue(String name, Integer type, String value) {
		// An empty value, or a missing type, is not checked at all and counts as OK.
		if(value == null || value.length() == 0 || type == null) {
			return new ValidatorOutput();
		}
		if(type == 7 || type == 104) {
			try {
				// For types 7 and 104, the value must be text that `Integer.parseInt` accepts, so
				// "12" passes and "1.5" does not.
				Integer.parseInt(value);
			}catch (Exception e) {
				return new ValidatorOutput(ERROR, "Value is not Integer.");
			}
		}
		// Negative values and values above the 32-bit unsigned range are rejected.
		if(type == 9 || type == 106) {
			try {
			long number = Long.parseLong(value);
			// The range runs from 0 to 4294967295. For example, "4294967296" parses as a long but
			// fails here, while "-1" fails on the sign.
			if(number < 0 || number > 0xFFFFFFFFL) {
				return new ValidatorOutput(ERROR, "Value is not UnsignedInteger.");
			}
			}catch (Exception e) {
				return new ValidatorOutput(ERROR, "Value is not UnsignedInteger.");
			}
		}
		// For types 18 and 115 only the exact texts "0" and "1" are accepted, so "true" is an
		// error.
		if((type == 18|| type == 115) && !value.equals("0") && !value.equals("1")) {
			return new ValidatorOutput(ERROR, "Value is not Boolean.");
		}
		return new ValidatorOutput();
	}
}

/*
 * Tests drive the editor end to end through the one window that MainClass.main builds. startWindow
 * starts it once, finds the frame by its title and keeps the frame and its row list in static
 * fields that every test and helper shares. Each action runs on the Swing event thread:
 * edt(Callable) runs code and returns its result, and edt(Runnable) queues code as a user event
 * would. Actions that open a modal dialog are queued with invokeLater, so the test thread stays
 * free to find and answer that dialog. Tests run in name order on this shared state, and an
 * exception that reaches the event thread fails the running test in the @After check.
 */
package cyleno.file.editor;

import static org.junit.Assert.*;

import cyleno.file.editor.data.CommentItem;
import cyleno.file.editor.data.ParameterItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * One test a job of the editor, each driving the one static window that MainClass.main builds.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainClassTest {
  /**
   * The title prefix used to find the frame; while no file is open it is also the whole title.
   */
  static final String HEADER = "Exemplar CPE configuration file editor v.1.03.0";
  /**
   * Four rows: a comment, two rows whose paths end in '.', and one parameter row whose default
   * value "abc" the tests expect to fail validation. The text ends with a newline, so job05 can
   * compare a saved file with it byte for byte.
   */
  static final String LINES = "# comment\nDevice.;98;0;0;3;0;-1;-1;-1;;\nDevice.LAN.;98;0;0;3;0;-1;-1;-1;;\n"
                + "Device.LAN.Count;7;0;0;3;1;0;0;0;;abc\n";
  /**
   * Static because the window is built once per JVM and shared by all tests.
   */
  static JFrame frame;
  static JList list;
  /** The first exception that reached the event thread's handler during the running test. */
  static volatile Throwable uncaught;

  /**
   * Each test gets a fresh folder that is removed afterwards; job04 deletes it early on purpose,
   * to make a write fail.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass
  public static void startWindow() throws Exception {
    // Guard so that a repeated call reuses the window already found instead of starting a second
    // one.
    if (frame == null) {
      // Set before main runs, so that exceptions thrown on the event thread while the window is
      // built are caught too. Only the first one is kept until @After clears it.
      Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught = uncaught == null ? e : uncaught);
      MainClass.main(new String[0]);
      // Polls until a showing frame with the header title exists, in case the frame appears only
      // after main returns.
      frame = (JFrame)waitFor(() -> {
        for (Frame f : Frame.getFrames()) {
          if (f.isShowing() && f.getTitle().startsWith(HEADER)) {
            return f;
          }
        }
        return null;
      });
      // The first JList in the frame's component tree is taken as the row list.
      list = edt(() -> find(frame, JList.class, null));
    }
  }

  @After
  public void noExceptionReachedTheEventThread() {
    // Read and cleared before throwing, so that an exception from one test does not also fail the
    // next one.
    Throwable t = uncaught;
    uncaught = null;
    if (t != null) {
      throw new AssertionError("exception on the event thread", t);
    }
  }

  @Test
  public void job01StartShowsMenusAndEmptyList() throws Exception {
    // Passes only because job01 sorts first: the later tests open files into the same shared
    // window.
    assertEquals(HEADER, frame.getTitle());
    String menus = edt(() -> {
      StringBuilder b = new StringBuilder();
      for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
        b.append(frame.getJMenuBar().getMenu(i).getText()).append(' ');
      }
      return b.toString();
    });
    // The trailing space comes from the space that the loop appends after every menu name.
    assertEquals("File Validation Edit ? ", menus);
    assertEquals(0, (int)edt(() -> model().getSize()));
  }

  @Test
  public void job02NewEmptiesListAndKeepsCopiedRow() throws Exception {
    // A row is copied before New, so that the test can check later that the copy outlives New.
    open(file(LINES));
    select(0);
    click(menu("Edit", "Copy"));
    // Ctrl+N reaches the File -> New item through the menu bar.
    edt(() -> list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK,
                  KeyEvent.VK_N, KeyEvent.CHAR_UNDEFINED)));
    assertEquals(0, (int)edt(() -> model().getSize()));
    assertEquals(HEADER, frame.getTitle());
    assertFalse(edt(() -> menu("File", "Save").isEnabled()));
    // After New, neither the parameter panel nor the comment panel may show.
    assertFalse(edt(() -> field("Path:").isShowing() || field("Comment string(must be started with #):").isShowing()));
    open(file(LINES));
    click(menu("File", "New"));
    assertEquals(0, (int)edt(() -> model().getSize()));
    // With an empty list and no selection, the blank row goes in at the top. Paste then puts the
    // copied comment after the selected row 0, which makes it row 1.
    click(menu("Edit", "Insert before"));
    select(0);
    click(menu("Edit", "Paste"));
    assertEquals("# comment", rows()[1]);
  }

  @Test
  public void job03OpenReadsOneRowPerLine() throws Exception {
    File f = file(LINES);
    // open returns the chooser after it closes, so its file filter can still be inspected.
    JFileChooser fc = open(f);
    assertEquals("*.param", fc.getFileFilter().getDescription());
    assertFalse(fc.getFileFilter().accept(new File("a.txt")));
    assertEquals(4, rows().length);
    assertTrue(edt(() -> model().getElementAt(0)) instanceof CommentItem);
    assertTrue(edt(() -> model().getElementAt(3)) instanceof ParameterItem);
    assertEquals("Device.LAN.Count;7;0;0;3;1;0;0;0;;abc", rows()[3]);
    assertEquals(HEADER + " [" + f.getAbsolutePath() + "]", frame.getTitle());
    assertTrue(edt(() -> menu("File", "Save").isEnabled()));
    // A file that can't be read is reported, and Save no longer aims at any file.
    open(new File(tmp.getRoot(), "missing.param"));
    assertTrue(answer(showing(JOptionPane.class), "OK").startsWith("Can't open file: "));
    assertEquals(HEADER, frame.getTitle());
    assertFalse(edt(() -> menu("File", "Save").isEnabled()));
  }

  @Test
  public void job04SaveWritesEveryRow() throws Exception {
    // The source has no final newline. The expected output ends each row with one and carries the
    // new default value "x" as the last field.
    File f = file("# c\nDevice.;98;0;0;3;0;-1;-1;-1;;");
    open(f);
    select(1);
    edt(() -> ((JTextField)field("Default value:")).setText("x"));
    click(menu("File", "Save"));
    assertEquals("# c\nDevice.;98;0;0;3;0;-1;-1;-1;;x\n", read(f));
    // A write that fails is reported.
    assertTrue(f.delete() && tmp.getRoot().delete());
    // dialogWith clicks Save through invokeLater, because the error dialog is modal and would
    // block a waiting call.
    assertTrue(answer(dialogWith(menu("File", "Save"), JOptionPane.class), "OK").startsWith("Can't save file: "));
  }

  @Test
  public void job05SaveAsAppendsExtension() throws Exception {
    open(file(LINES));
    // A target chosen without an extension is expected to be saved as "copy.param".
    File target = new File(tmp.getRoot(), "copy");
    answerChooser(menu("File", "Save as"), target);
    File saved = new File(tmp.getRoot(), "copy.param");
    // All four rows are written back with exactly their loaded text.
    assertEquals(LINES, read(saved));
    assertEquals(HEADER + " [" + saved.getAbsolutePath() + "]", frame.getTitle());
    assertTrue(edt(() -> menu("File", "Save").isEnabled()));
  }

  @Test
  public void job06QuitAsksAndNoKeepsTheWindow() throws Exception {
    // Answering No must keep the frame displayable.
    assertEquals("Are you sure?", answerQuit("No"));
    assertTrue(frame.isDisplayable());
  }

  @Test
  public void job06QuitYesEndsTheProgram() throws Exception {
    // Runs this class's main in a child JVM that uses the same java launcher and class path,
    // because a Quit answered with Yes is expected to end its whole process.
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), MainClassTest.class.getName())
                  .inheritIO().start();
    // Waits at most 60 seconds. destroyForcibly stops a child that hangs, and the assert on ended
    // comes before exitValue, which a running process could not give.
    boolean ended = p.waitFor(60, TimeUnit.SECONDS);
    p.destroyForcibly();
    assertTrue(ended);
    assertEquals(0, p.exitValue());
  }

  /** Started by job06QuitYesEndsTheProgram in a JVM of its own: answers Quit with Yes. */
  public static void main(String[] args) throws Exception {
    // No JUnit runner calls startWindow here, so main calls it directly.
    startWindow();
    answerQuit("Yes");
  }

  @Test
  public void job07FailingRowsAreRed() throws Exception {
    open(file(LINES));
    // Row 3 fails validation, so its cell background is expected to be (255, 80, 80); row 1
    // passes, so it is not.
    assertEquals(new Color(255, 80, 80), background(3));
    assertNotEquals(new Color(255, 80, 80), background(1));
  }

  @Test
  public void job08ValidationOffClearsColoursAndBorders() throws Exception {
    open(file(LINES));
    select(3);
    // One menu item toggles validation; each click flips it.
    JMenuItem enabled = menu("Validation", "Validation Enabled");
    click(enabled);
    try {
      assertNotEquals(new Color(255, 80, 80), background(3));
      assertFalse(edt(() -> field("Default value:").getBorder() instanceof LineBorder));
      assertFalse(edt(() -> button("Show Validation Details").isVisible()));
    } finally {
      // It is toggled back in finally, so the shared window leaves this test with validation on
      // even when an assert fails; later tests rely on the red marks.
      click(enabled);
    }
    // After validation is turned back on, the marks return without selecting the row again.
    assertEquals(new Color(255, 80, 80), background(3));
    assertTrue(edt(() -> isRed(field("Default value:"))));
    assertTrue(edt(() -> button("Show Validation Details").isVisible()));
  }

  @Test
  public void job09SelectFillsPanelAndMarksFailingFields() throws Exception {
    open(file(LINES));
    select(3);
    // field returns the edit component placed right after the label in the same container.
    assertEquals("Device.LAN.Count", edt(() -> ((JTextField)field("Path:")).getText()));
    assertEquals("Integer", edt(() -> ((JComboBox)field("Type:")).getSelectedItem().toString()));
    assertEquals("0", edt(() -> ((JComboBox)field("Initidx:")).getSelectedItem()));
    assertTrue(edt(() -> isRed(field("Default value:"))));
    assertFalse(edt(() -> isRed(field("Path:"))));
    assertTrue(edt(() -> button("Show Validation Details").isVisible()));
    select(0);
    // Selecting a comment row swaps the parameter panel for the comment field.
    assertEquals("# comment", edt(() -> ((JTextField)field("Comment string(must be started with #):")).getText()));
    assertFalse(edt(() -> field("Path:").isShowing()));
    assertFalse(edt(() -> button("Show Validation Details").isVisible()));
  }

  @Test
  public void job10EditCommentChangesRow() throws Exception {
    open(file(LINES));
    select(0);
    JTextField comment = edt(() -> (JTextField)field("Comment string(must be started with #):"));
    // Setting the text changes the row at once, with no separate confirm step.
    edt(() -> comment.setText("# edited"));
    assertEquals("# edited", rows()[0]);
    assertFalse(edt(() -> isRed(comment)));
    // Text without a leading '#' is still stored in the row, but its field is marked red.
    edt(() -> comment.setText("no hash"));
    assertEquals("no hash", rows()[0]);
    assertTrue(edt(() -> isRed(comment)));
  }

  @Test
  public void job11EditParameterChangesEveryField() throws Exception {
    open(file(LINES));
    select(3);
    // All fields are set in one queued event, so an exception thrown by an edit listener reaches
    // the uncaught handler. Combo boxes are set by index, and the expected line holds the value of
    // each chosen entry: Notification index 2 gives 1 in the fourth field.
    edt(() -> {
      ((JTextField)field("Path:")).setText("Device.LAN.Name");
      ((JComboBox)field("Type:")).setSelectedIndex(1);
      ((JTextField)field("Instance:")).setText("2");
      ((JComboBox)field("Notification:")).setSelectedIndex(2);
      ((JComboBox)field("Max notification:")).setSelectedIndex(3);
      ((JComboBox)field("Reboot:")).setSelectedIndex(1);
      ((JComboBox)field("Initidx:")).setSelectedItem("-1");
      ((JComboBox)field("Getidx:")).setSelectedItem("5");
      ((JComboBox)field("Setidx:")).setSelectedItem("1");
      ((JTextField)field("Access list:")).setText("Subscriber");
      ((JTextField)field("Default value:")).setText("abc");
    });
    assertEquals("Device.LAN.Name;6;2;1;2;0;-1;5;1;Subscriber;abc", rows()[3]);
    assertFalse(edt(() -> isRed(field("Default value:"))));
    // Type index 2 makes "abc" fail again, so the default value field turns red without being
    // edited.
    edt(() -> ((JComboBox)field("Type:")).setSelectedIndex(2));
    assertTrue(edt(() -> isRed(field("Default value:"))));
    // The Notification mark depends on Max notification as well. With Max at index 1, Notification
    // index 4 passes and index 2 fails, so changing either combo box checks Notification again.
    edt(() -> ((JComboBox)field("Notification:")).setSelectedIndex(4));
    edt(() -> ((JComboBox)field("Max notification:")).setSelectedIndex(1));
    assertFalse(edt(() -> isRed(field("Notification:"))));
    edt(() -> ((JComboBox)field("Notification:")).setSelectedIndex(2));
    edt(() -> ((JComboBox)field("Max notification:")).setSelectedIndex(1));
    assertTrue(edt(() -> isRed(field("Notification:"))));
  }

  @Test
  public void job12SwitchKindRebuildsRowFromText() throws Exception {
    open(file(LINES));
    select(1);
    // The Comment button turns row 1 into a CommentItem that keeps the whole line text. That text
    // has no '#', so the comment field is red. The Parameter button then parses the text back into
    // fields.
    click(edt(() -> find(frame, AbstractButton.class, "Comment")));
    assertTrue(edt(() -> model().getElementAt(1)) instanceof CommentItem);
    assertEquals("Device.;98;0;0;3;0;-1;-1;-1;;", rows()[1]);
    assertTrue(edt(() -> isRed(field("Comment string(must be started with #):"))));
    click(edt(() -> find(frame, AbstractButton.class, "Parameter")));
    ParameterItem p = (ParameterItem)edt(() -> model().getElementAt(1));
    assertEquals("Device.", p.getPath());
    assertEquals(Integer.valueOf(98), p.getType());
  }

  @Test
  public void job13ValidationDetailsListFailingFields() throws Exception {
    open(file(LINES));
    select(3);
    click(button("Show Validation Details"));
    // The details window is looked up by its title among all frames.
    Window details = edt(() -> window("Validation details"));
    assertTrue(details.isVisible());
    // Each failing field appears as "Name: [LEVEL] reason" followed by a newline; here only the
    // default value fails.
    assertEquals("DefaultValue: [ERROR] Value is not Integer.\n", edt(() -> find(details, JTextArea.class, null).getText()));
    click(edt(() -> find(details, JButton.class, "Hide")));
    assertFalse(details.isVisible());
  }

  @Test
  public void job14DeleteRemovesSelectedRow() throws Exception {
    open(file(LINES));
    select(1);
    // Only the selected row 1 goes; the rows after it move up by one.
    click(menu("Edit", "Delete"));
    assertArrayEquals(new String[] { "# comment", "Device.LAN.;98;0;0;3;0;-1;-1;-1;;", "Device.LAN.Count;7;0;0;3;1;0;0;0;;abc" },
                  rows());
  }

  @Test
  public void job15InsertBeforeSelectionOrAtTop() throws Exception {
    open(file(LINES));
    select(2);
    click(menu("Edit", "Insert before"));
    // A blank parameter row, written as ten separators, takes index 2, and the old row 2 moves
    // down; row 1 stays as it was.
    assertEquals(";;;;;;;;;;", rows()[2]);
    assertEquals("Device.;98;0;0;3;0;-1;-1;-1;;", rows()[1]);
    // With no selection the row goes in at the top; the two inserts bring 4 rows to 6.
    select(-1);
    click(menu("Edit", "Insert before"));
    assertEquals(";;;;;;;;;;", rows()[0]);
    assertEquals(6, rows().length);
  }

  @Test
  public void job16InsertAfterSelection() throws Exception {
    open(file(LINES));
    select(1);
    click(menu("Edit", "Insert after"));
    // Insert after row 1 puts the blank row at index 2 and moves the old row 2 to index 3.
    assertEquals(";;;;;;;;;;", rows()[2]);
    assertEquals("Device.LAN.;98;0;0;3;0;-1;-1;-1;;", rows()[3]);
  }

  @Test
  public void job17CopyKeepsSelectedRowAndEnablesPaste() throws Exception {
    open(file(LINES));
    select(-1);
    // Paste must be off while no row is selected, even though earlier tests may already have
    // copied a row into the shared window.
    assertFalse(edt(() -> menu("Edit", "Paste").isEnabled()));
    select(2);
    click(menu("Edit", "Copy"));
    assertTrue(edt(() -> menu("Edit", "Paste").isEnabled()));
    // Paste inserts the copy after the selected row 2, at index 3.
    click(menu("Edit", "Paste"));
    assertEquals("Device.LAN.;98;0;0;3;0;-1;-1;-1;;", rows()[3]);
  }

  @Test
  public void job18PasteInsertsIndependentCopy() throws Exception {
    open(file(LINES));
    select(1);
    click(menu("Edit", "Copy"));
    // Changing row 1 after the copy must not change the copy: the pasted row still has an empty
    // default value.
    edt(() -> ((JTextField)field("Default value:")).setText("changed"));
    select(2);
    click(menu("Edit", "Paste"));
    assertEquals("Device.;98;0;0;3;0;-1;-1;-1;;", rows()[3]);
    // Pasting after the last row appends the copy; the same copy can be pasted a second time.
    select(4);
    click(menu("Edit", "Paste"));
    assertEquals(6, rows().length);
    assertEquals("Device.;98;0;0;3;0;-1;-1;-1;;", rows()[5]);
  }

  @Test
  public void job18PasteKeysOnListNeedCtrl() throws Exception {
    open(file(LINES));
    select(0);
    // Ctrl+C copies the comment row. Plain C and V on row 2 must do nothing: the row count stays
    // 4, and the later Ctrl+V still pastes the comment after row 2.
    key('C', InputEvent.CTRL_DOWN_MASK);
    select(2);
    key('C', 0);
    key('V', 0);
    assertEquals(4, rows().length);
    key('V', InputEvent.CTRL_DOWN_MASK);
    assertArrayEquals(new String[] { "# comment", "Device.;98;0;0;3;0;-1;-1;-1;;", "Device.LAN.;98;0;0;3;0;-1;-1;-1;;",
                  "# comment", "Device.LAN.Count;7;0;0;3;1;0;0;0;;abc" }, rows());
  }

  @Test
  public void job19AboutShowsHeaderAndCopyright() throws Exception {
    click(menu("?", "About"));
    Window about = edt(() -> window("About"));
    assertTrue(about.isVisible());
    assertNotNull(edt(() -> find(about, JLabel.class, HEADER)));
    assertNotNull(edt(() -> find(about, JLabel.class, " \u00A9 Exemplar Labs, 2009-2010. ")));
    click(edt(() -> find(about, JButton.class, "Close")));
    assertFalse(about.isVisible());
  }

  // ---- helpers ----

  static <T> T edt(Callable<T> c) throws Exception {
    // Runs c on the event thread and waits for it. get rethrows an exception from c wrapped in an
    // ExecutionException, so it fails the test on the test thread instead of reaching the uncaught
    // handler.
    FutureTask<T> task = new FutureTask<T>(c);
    SwingUtilities.invokeAndWait(task);
    return task.get();
  }

  /**
   * Runs an action as an event of the queue, as a user's click or key is, then waits until it is
   * handled. An exception it throws goes to the event thread's handler, as for a user, and fails
   * the test.
   */
  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeLater(r);
    // The event queue runs in order, so r has run once this empty task returns. Events that r
    // posts itself are queued after the empty task, though, and may still be pending.
    SwingUtilities.invokeAndWait(() -> {
    });
  }

  static <T> T waitFor(Callable<T> c) throws Exception {
    // At most 200 polls 50 ms apart, about 10 seconds plus the time the polls themselves take.
    for (int i = 0; i < 200; i++) {
      T t = edt(c);
      if (t != null) {
        return t;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("timed out");
  }

  /** The first component of the type under root whose text equals text (any text when null). */
  static <T extends Component> T find(Component root, Class<T> type, String text) {
    // Depth first, with root tested before its children. Menu items are reached through menu()
    // rather than this search.
    if (type.isInstance(root) && (text == null || text.equals(text(root)))) {
      return type.cast(root);
    }
    if (root instanceof Container) {
      for (Component c : ((Container)root).getComponents()) {
        T t = find(c, type, text);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  static String text(Component c) {
    // Only buttons and labels have text here; any other component gives null and so matches only
    // when text is null.
    return c instanceof AbstractButton ? ((AbstractButton)c).getText() : c instanceof JLabel ? ((JLabel)c).getText() : null;
  }

  /** The edit field that follows its label. */
  static JComponent field(String label) {
    // Needs each label to be followed directly by its edit component in the same container. If the
    // label is not found, getParent throws a NullPointerException.
    JLabel l = find(frame, JLabel.class, label);
    Container parent = l.getParent();
    // The loop stops one short of the end so that i + 1 stays in range; a label placed last yields
    // null.
    for (int i = 0; i < parent.getComponentCount() - 1; i++) {
      if (parent.getComponent(i) == l) {
        return (JComponent)parent.getComponent(i + 1);
      }
    }
    return null;
  }

  static JMenuItem menu(String menu, String item) {
    for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
      JMenu m = frame.getJMenuBar().getMenu(i);
      // The menu name check in the loop condition skips the items of every other menu.
      for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
        // getItem gives null for an entry that is not a JMenuItem, such as a separator, so that
        // case is skipped.
        if (m.getItem(j) != null && m.getItem(j).getText().equals(item)) {
          return m.getItem(j);
        }
      }
    }
    return null;
  }

  static JButton button(String text) {
    return find(frame, JButton.class, text);
  }

  static Window window(String title) {
    for (Window w : Window.getWindows()) {
      // Only frames are searched, so the details and About windows are expected to be frames, not
      // dialogs.
      if (w instanceof Frame && ((Frame)w).getTitle().equals(title)) {
        return w;
      }
    }
    return null;
  }

  static void click(AbstractButton b) throws Exception {
    // Clicked as a queued event, so an exception thrown by the action reaches the uncaught handler
    // the way a user's click would.
    edt(() -> b.doClick());
  }

  static void select(int index) throws Exception {
    edt(() -> {
      // A negative index clears the selection instead of selecting a row.
      if (index < 0) {
        list.clearSelection();
      } else {
        list.setSelectedIndex(index);
      }
    });
  }

  static void key(char code, int modifiers) throws Exception {
    // Only KEY_PRESSED is sent, straight to the list. The letter serves as the key code; 'C' and
    // 'V' have the same values as VK_C and VK_V.
    edt(() -> list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED)));
  }

  /**
   * Callers use this only inside edt calls, so the model is read on the event thread.
   */
  static ListModel model() {
    return list.getModel();
  }

  static String[] rows() throws Exception {
    return edt(() -> {
      String[] rows = new String[model().getSize()];
      for (int i = 0; i < rows.length; i++) {
        // Each row's toString is the line written to the file.
        rows[i] = model().getElementAt(i).toString();
      }
      return rows;
    });
  }

  static Color background(int row) throws Exception {
    // Asks the renderer for the component it would paint for the row, unselected and without
    // focus, so the selection colour cannot hide the validation colour.
    return edt(() -> list.getCellRenderer().getListCellRendererComponent(list, model().getElementAt(row), row, false, false)
                  .getBackground());
  }

  /** Red line border on a field, red etched border on a combo box. */
  static boolean isRed(Component c) {
    Border b = ((JComponent)c).getBorder();
    // A field counts as red when its line border is red; a combo box counts as red when its etched
    // border's shadow colour is red.
    return b instanceof LineBorder && ((LineBorder)b).getLineColor().equals(Color.RED)
                  || b instanceof EtchedBorder && Color.RED.equals(((EtchedBorder)b).getShadowColor());
  }

  /** Clicks item, waits for the dialog it opens and returns the component of type in it. */
  static <T extends Component> T dialogWith(AbstractButton item, Class<T> type) throws Exception {
    // invokeLater rather than edt: doClick on an item that opens a modal dialog only returns once
    // the dialog closes, so waiting for it would never end.
    SwingUtilities.invokeLater(() -> item.doClick());
    return showing(type);
  }

  /** Waits for a showing window with a component of type and returns that component. */
  static <T extends Component> T showing(Class<T> type) throws Exception {
    return waitFor(() -> {
      for (Window w : Window.getWindows()) {
        // Only showing windows count, because Window.getWindows also returns windows that are
        // hidden.
        T t = w.isShowing() ? find(w, type, null) : null;
        if (t != null) {
          return t;
        }
      }
      return null;
    });
  }

  static JFileChooser answerChooser(AbstractButton item, File file) throws Exception {
    JFileChooser fc = dialogWith(item, JFileChooser.class);
    edt(() -> {
      // Setting the file and approving it closes the chooser, much as the user's own approval
      // would.
      fc.setSelectedFile(file);
      fc.approveSelection();
    });
    // Waits until the chooser has closed, so the caller checks the state left after the choice.
    waitFor(() -> fc.isShowing() ? null : fc);
    return fc;
  }

  static JFileChooser open(File f) throws Exception {
    return answerChooser(menu("File", "Open"), f);
  }

  /** Answers the Quit confirmation with the button answer and returns its message. */
  static String answerQuit(String answer) throws Exception {
    // The Quit confirmation is modal, so it is opened through dialogWith and then answered.
    return answer(dialogWith(menu("File", "Quit"), JOptionPane.class), answer);
  }

  /** Answers the option pane with the button answer and returns its message. */
  static String answer(JOptionPane pane, String answer) throws Exception {
    // The message is read before the button is clicked, while the pane is still open.
    String message = edt(() -> pane.getMessage().toString());
    click(edt(() -> find(pane, JButton.class, answer)));
    // Returns only once the pane has closed, so the next step sees the window with the dialog
    // gone.
    waitFor(() -> pane.isShowing() ? null : pane);
    return message;
  }

  File file(String content) throws Exception {
    // createTempFile picks a unique name inside the test folder; the ".param" suffix matches the
    // chooser's filter.
    File f = File.createTempFile("rows", ".param", tmp.getRoot());
    Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  static String read(File f) throws Exception {
    // Read as UTF-8, the same charset file() writes with.
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }
}

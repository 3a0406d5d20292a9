/*
 * Runs a Swing editor for line-based .param configuration files. On load, each line becomes a
 * CommentItem if it starts with # and a ParameterItem otherwise; the rows are held in the shared
 * dataList model and shown in a JList. Selecting a row sets the static currentData and
 * currentDataIndex, and currentDataObjectChangeEvent copies that row into the comment form or the
 * parameter form. Each form listener writes its value back into the same object, sets the object
 * back into dataList so the list redraws, and revalidates it through Validator. The per-field
 * ValidatorOutput fields keep the latest results, which drive the coloured borders, the Show
 * Validation Details button and the details window text. All state is static and is touched from
 * the Swing event thread, which main enters through invokeLater; saving writes each row's
 * toString() followed by a newline.
 */
package cyleno.file.editor;

import cyleno.file.editor.data.CommentItem;
import cyleno.file.editor.data.NameValue;
import cyleno.file.editor.data.ParameterItem;
import cyleno.file.editor.data.Validator;
import cyleno.file.editor.data.Validator.ValidatorOutput;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

/**
 * Editor for CPE configuration (*.param) files.
 */
public class MainClass {

  /*
   * Information for About dialog.
   */
  private static final String VERSION = "1.03.0";
  /**
   * Used as the base window title, as the first About label and in the console print. After a
   * successful Open or Save as, the chosen file's absolute path is appended in brackets.
   */
  private static final String FRAME_HEADER = "Exemplar CPE configuration file editor v." + VERSION;

  /*
   * Data for Combo Boxes.
   */
  private static NameValue[] types = new NameValue[] {
                new NameValue("", ""),
                new NameValue("String", new Integer(6)),
                new NameValue("Integer", new Integer(7)),
                new NameValue("Unsigned Integer", new Integer(9)), new NameValue("Boolean", new Integer(18)),
                new NameValue("Date and Time", new Integer(11)), new NameValue("Base64", new Integer(12)),
                new NameValue("Object that has additional objects underneath", new Integer(98)),
                new NameValue("Multi Object, an object that can have multiple instances", new Integer(99)),
                new NameValue("DefaultString", new Integer(103)), new NameValue("DefaultInteger", new Integer(104)),
                new NameValue("DefaultUnsignedInteger", new Integer(106)), new NameValue("DefaultBoolean", new Integer(115)),
                new NameValue("DefaultDateTime", new Integer(108)), new NameValue("DefaultBase64", new Integer(109)),
                new NameValue("DefaultObject", new Integer(97)) };

  /**
   * Shared by both the Notification and the Max notification combo boxes. As in types and reboot,
   * index 0 holds an empty String value: the item listeners map it to null, and
   * currentDataObjectChangeEvent selects it when the row has no matching Integer.
   */
  private static NameValue[] notifications = new NameValue[] {
                new NameValue("", ""),
                new NameValue("no notification", new Integer(0)),
                new NameValue("passive notification", new Integer(1)), new NameValue("active notification", new Integer(2)),
                new NameValue("always inclue in inform", new Integer(3)) };

  /**
   * Index 0 is the empty entry. The other two entries carry the Integer codes that are compared
   * with ParameterItem.getReboot when a row is loaded into the form.
   */
  private static NameValue[] reboot = new NameValue[] { new NameValue("", ""), new NameValue("Reboot", new Integer(0)),
                new NameValue("No reboot required", new Integer(1)) };

  /*
   * Current settings. Current file and current directory for
   * open/save operations.
   * Current data for editing (parameter or comment line).
   */
  private static File currentFile = null;
  /**
   * Despite the name, this holds the last opened or saved file itself, not its folder. Passing a
   * plain file to JFileChooser.setCurrentDirectory makes the chooser open that file's parent
   * folder.
   */
  private static File currentDir = null;
  /**
   * Holds the very object stored in dataList at currentDataIndex, not a copy, so every form
   * handler changes the row in place. It is null when nothing is selected, and the handlers check
   * its type before using it.
   */
  private static Object currentData;
  /**
   * Filled only by copySelectedRow, with a clone of the selected row. Later edits to the source
   * row therefore do not change what gets pasted.
   */
  private static Object copiedData;
  /**
   * Mirrors the list selection and falls back to 0 when nothing is selected. Writers that use it
   * either check it against dataList.size() or run only while a row is selected.
   */
  private static int currentDataIndex = 0;

  // Main frame(window)
  private static JFrame frame = new JFrame(FRAME_HEADER);

  // About frame(window)
  private static JFrame aboutFrame = new JFrame("About");

  // Validation details frame(window)
  private static JFrame validationFrame = new JFrame("Validation details");

  // List that contains lines of the file.
  private static DefaultListModel dataList = new DefaultListModel();
  /**
   * The on-screen view of dataList. The list itself stores nothing; indexes returned by
   * getSelectedIndex address dataList directly.
   */
  private static JList parameterList = new JList(dataList);

  // Special panel for editing parameter and comment strings.
  private static JPanel editParamPanel = new JPanel();
  /**
   * At most one of editParamPanel and editCommentPanel is visible at a time, chosen by the type of
   * currentData.
   */
  private static JPanel editCommentPanel = new JPanel();

  /*
   * Widgets for editing. Edit fields for parameter and comment records.
   */
  private static JRadioButton commentRadioButton = new JRadioButton("Comment");
  private static JRadioButton parameterRadioButton = new JRadioButton("Parameter");
  private static JTextField commentTextField = new JTextField();
  private static JTextField parameterPathTextField = new JTextField();
  private static JComboBox parameterTypesComboBox = new JComboBox(types);
  private static JTextField parameterInstanceTextField = new JTextField();
  private static JComboBox parameterNotificationComboBox = new JComboBox(notifications);
  private static JComboBox parameterMaxNotificationComboBox = new JComboBox(notifications);
  private static JComboBox parameterRebootComboBox = new JComboBox(reboot);
  /**
   * The three idx combos are made editable later, so a value outside "", "-1", "0" and "1" can be
   * typed in or loaded from a row. Their listeners turn the text into an Integer, or null when it
   * does not parse.
   */
  private static JComboBox parameterInitidxComboBox = new JComboBox(new String[] { "", "-1", "0", "1" });
  private static JComboBox parameterGetidxComboBox = new JComboBox(new String[] { "", "-1", "0", "1" });
  private static JComboBox parameterSetidxComboBox = new JComboBox(new String[] { "", "-1", "0", "1" });
  private static JTextField parameterAccessListTextField = new JTextField();
  private static JTextField parameterDefaultValueTextField = new JTextField();

  // Menu items that must be activated during loading for saving and copy/paste
  // operations.
  private static JMenuItem saveMenuItem = new JMenuItem("Save");
  /**
   * The list's key listener clicks Copy and Paste directly, so Ctrl+C and Ctrl+V run the same
   * handlers as the Edit menu even while the list has focus.
   */
  private static JMenuItem copyMenuItem = new JMenuItem("Copy");
  private static JMenuItem pasteMenuItem = new JMenuItem("Paste");
  private static JMenuItem aboutMenuItem = new JMenuItem("About");

  // Different styles for editing fields.
  private static Border standartBorder = parameterPathTextField.getBorder();
  /**
   * Both default borders are captured from the widgets before any red or yellow border replaces
   * them. An OK result, or validation being switched off, restores these originals.
   */
  private static Border standartComboBoxBorder = parameterRebootComboBox.getBorder();
  private static Border redBorder = BorderFactory.createLineBorder(Color.RED);
  private static Border yellowBorder = BorderFactory.createLineBorder(Color.YELLOW);
  /**
   * Combo boxes get etched borders in place of the line borders used for text fields; red marks
   * ERROR and yellow marks WARN.
   */
  private static Border redComboBoxBorder = BorderFactory.createEtchedBorder(Color.PINK, Color.RED);
  private static Border yellowComboBoxBorder = BorderFactory.createEtchedBorder(Color.PINK, Color.YELLOW);

  // Fonts for comments and parameters in the list.
  private static Font fontOrdinary = new Font(Font.DIALOG, Font.BOLD, 12);
  /**
   * The list renderer uses italic for CommentItem rows and bold for ParameterItem rows.
   */
  private static Font fontComment = new Font(Font.DIALOG, Font.ITALIC, 12);

  // Yeah, I need a scroll.
  private static JScrollPane listScroller;

  // Show Details Button.
  private static JButton showDetails = new JButton("Show Validation Details");

  // Variable that indicates validation or doesn't.
  private static boolean isValidationEnabled = true;

  // Variables for keeping previous state.
  private static ValidatorOutput commentValidation = new ValidatorOutput();
  /**
   * Each of these fields is replaced whenever its form field is validated. detailButtonReRender
   * ANDs all eleven parameter results, and showValidationDetailsWindow prints their reasons, so
   * both only reflect what the handlers last stored.
   */
  private static ValidatorOutput pathValidation = new ValidatorOutput();
  private static ValidatorOutput typeValidation = new ValidatorOutput();
  private static ValidatorOutput instanceValidation = new ValidatorOutput();
  private static ValidatorOutput notificationValidation = new ValidatorOutput();
  private static ValidatorOutput maxNotificationValidation = new ValidatorOutput();
  private static ValidatorOutput initIdxValidation = new ValidatorOutput();
  private static ValidatorOutput setIdxValidation = new ValidatorOutput();
  private static ValidatorOutput getIdxValidation = new ValidatorOutput();
  private static ValidatorOutput rebootValidation = new ValidatorOutput();
  private static ValidatorOutput accessValidation = new ValidatorOutput();
  private static ValidatorOutput valueValidation = new ValidatorOutput();

  // Text area for details in the Validation Details Frame(Window).
  private static JTextArea detailsArea;

  /**
   * Main method.
   */
  public static void main(String args[]) {
    // The GUI is built on the event dispatch thread, and every later listener runs there too,
    // which is why the static state is shared without any locking.
    SwingUtilities.invokeLater(new Runnable() {

      public void run() {
        createAndShowGUI();
      }
    });
  }

  /**
   * Create GUI.
   */
  private static void createAndShowGUI() {

    // Make sure we have nice window decorations.
    JFrame.setDefaultLookAndFeelDecorated(true);

    // Create and set up the window.
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    // ###############################################################
    // File menu items: File->[New,Open,Save,Save as,Quit].
    // ###############################################################

    // Create the menu bar.
    JMenuBar menuBar = new JMenuBar();

    // menu "File"
    JMenu menu = new JMenu("File");
    JMenuItem menuItem = new JMenuItem("New");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
    menuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        fileNewEvent();
      }
    });
    menu.add(menuItem);
    menuItem = new JMenuItem("Open");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
    menuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        fileOpenEvent();
      }
    });
    menu.add(menuItem);
    // Save starts disabled because fileSaveEvent needs currentFile. Only a successful Open or Save
    // as enables it, and New or a failed Open disables it again.
    saveMenuItem.setEnabled(false);
    saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    saveMenuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        fileSaveEvent();
      }
    });
    menu.add(saveMenuItem);
    menuItem = new JMenuItem("Save as");
    menuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        fileSaveAsEvent();
      }
    });
    menu.add(menuItem);
    menu.add(new JSeparator());
    menuItem = new JMenuItem("Quit");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
    menuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // Only the Yes answer exits; No or closing the dialog returns without exiting. Closing the
        // main window exits directly through EXIT_ON_CLOSE, with no confirmation.
        if (JOptionPane.showOptionDialog(frame, "Are you sure?", "Quit confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null) == JOptionPane.YES_OPTION) {
          System.exit(0);
        }
      }
    });
    menu.add(menuItem);
    menuBar.add(menu);

    // ###############################################################
    // Validation menu items: Validation->Validation Enabled.
    // ###############################################################

    // menu "Validation"
    menu = new JMenu("Validation");
    // The check box starts from isValidationEnabled. The listener flips the flag rather than
    // reading the box, so the two stay in step only because they start equal and every click
    // toggles both.
    JCheckBoxMenuItem jCheckBoxMenuItem = new JCheckBoxMenuItem("Validation Enabled", isValidationEnabled);
    jCheckBoxMenuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        isValidationEnabled = !isValidationEnabled;
        // The repaint redraws the list colours under the new setting. Reloading the current row
        // then recomputes the form borders, or resets them to the defaults when validation is now
        // off.
        parameterList.repaint();
        currentDataObjectChangeEvent();
      }
    });
    menu.add(jCheckBoxMenuItem);
    menuBar.add(menu);

    frame.setJMenuBar(menuBar);

    // ###############################################################
    // Rows list. It presents all rows of configuration file. Scrolling.
    // ###############################################################

    Container pane = frame.getContentPane();

    JPanel panel = new JPanel();

    // Single selection means getSelectedIndex names exactly one row, which delete, insert, copy
    // and paste all rely on.
    parameterList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    parameterList.setLayoutOrientation(JList.VERTICAL);
    parameterList.setVisibleRowCount(-1);
    // The custom renderer sets fonts by row kind and backgrounds by Validator.validate results.
    parameterList.setCellRenderer(new NewListRenderer());

    // ###############################################################
    // Edit menu items: Edit->[Delete,Insert before,Insert after,Copy,Paste].
    // ###############################################################

    // menu "Edit"
    menu = new JMenu("Edit");
    menuItem = new JMenuItem("Delete");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
    menuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        deleteSelectedRow();
      }
    });
    menu.add(menuItem);
    menuItem = new JMenuItem("Insert before");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
    menuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        insertBeforeSelectedRow();
      }
    });
    menu.add(menuItem);
    menuItem = new JMenuItem("Insert after");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
    menuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        insertAfterSelectedRow();
      }
    });
    menu.add(menuItem);
    copyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
    copyMenuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        copySelectedRow();
      }
    });
    menu.add(copyMenuItem);
    pasteMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
    // Paste stays disabled until copySelectedRow stores something.
    pasteMenuItem.setEnabled(false);
    pasteMenuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        pasteSelectedRow();
      }
    });
    menu.add(pasteMenuItem);
    menuBar.add(menu);

    // ###############################################################
    // About menu items: "?"->[About].
    // ###############################################################

    // menu "?"
    menu = new JMenu("?");
    aboutMenuItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        openAboutWindow();
      }
    });

    menu.add(aboutMenuItem);
    menuBar.add(menu);

    // ###############################################################
    // About Window.
    // ###############################################################

    JButton closeButton = new JButton("Close");
    closeButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        aboutFrame.setVisible(false);
      }
    });
    // The About window has a fixed position and size and cannot be resized; Close only hides it,
    // so it is reused on every open.
    aboutFrame.setBounds(300, 200, 400, 100);
    aboutFrame.setResizable(false);
    JPanel content = new JPanel(new GridLayout(0, 1, 5, 5));
    JLabel label = new JLabel(FRAME_HEADER);
    label.setBackground(Color.white);
    content.add(label);
    label = new JLabel(" \u00A9 Exemplar Labs, 2009-2010. ");
    label.setBackground(Color.white);
    content.add(label);
    content.add(closeButton);
    Container pane2 = aboutFrame.getContentPane();
    pane2.add(content);

    // ###############################################################
    // Validation Details Window.
    // ###############################################################

    JButton hideButton = new JButton("Hide");
    hideButton.setSize(20, 20);
    hideButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        validationFrame.setVisible(false);
      }
    });
    // The position is taken while the main frame is still unpacked and hidden, so it uses the
    // frame's location at that moment, not where the frame is later moved.
    validationFrame.setBounds(frame.getX() + 10, frame.getY() + 10, 600, 500);
    validationFrame.setResizable(false);
    JPanel validation = new JPanel();
    validation.setLayout(new BoxLayout(validation, BoxLayout.Y_AXIS));
    JPanel validation2 = new JPanel();
    validation2.setLayout(new BoxLayout(validation2, BoxLayout.X_AXIS));
    validation.setBorder(BorderFactory.createEtchedBorder());
    // Read-only text area; showValidationDetailsWindow replaces its whole text each time the
    // window is shown.
    detailsArea = new JTextArea();
    detailsArea.setBackground(Color.white);
    detailsArea.setEditable(false);
    detailsArea.setBorder(BorderFactory.createEtchedBorder());
    validation.add(detailsArea);
    validation2.add(hideButton);
    validation.add(validation2);
    pane2 = validationFrame.getContentPane();
    pane2.add(validation);

    // ###############################################################
    // Create List Scroller.
    // ###############################################################

    // Add a list selection listener so that we're notified whenever the
    // current selection from the list changes.
    parameterList.addListSelectionListener(new ListSelectionListener() {

      public void valueChanged(ListSelectionEvent e) {
        // Intermediate events raised while the mouse is still dragging are skipped, so the form
        // reloads once per final selection.
        if (!e.getValueIsAdjusting()) {
          // A -1 index means the selection was cleared. currentData becomes null, and
          // currentDataObjectChangeEvent then hides both edit panels and the radio buttons.
          if (parameterList.getSelectedIndex() == -1) {
            currentData = null;
            currentDataIndex = 0;
          } else {
            currentDataIndex = parameterList.getSelectedIndex();
            // The row object itself becomes currentData, so edits made through the form change the
            // list entry without copying.
            currentData = dataList.get(parameterList.getSelectedIndex());
          }
          currentDataObjectChangeEvent();
        }
      }
    });

    parameterList.addKeyListener(new KeyListener() {

      public void keyTyped(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
        // Each key press is turned into a KeyStroke and compared with Ctrl+C and Ctrl+V. doClick
        // runs the menu item's action listener, so both paths share copySelectedRow and
        // pasteSelectedRow.
        if (KeyStroke.getKeyStrokeForEvent(e).equals(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK))) {
          copyMenuItem.doClick();
        }
        if (KeyStroke.getKeyStrokeForEvent(e).equals(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK))) {
          pasteMenuItem.doClick();
        }
      }
    });

    // Create a scroller for list.
    listScroller = new JScrollPane(parameterList);
    // The preferred size fixes the list area. The frame size is fixed and not resizable, so this
    // area does not grow.
    listScroller.setPreferredSize(new Dimension(980, 350));

    // Back to panel to add this list.
    panel.setBorder(BorderFactory.createEtchedBorder());
    panel.add(listScroller);

    // ###############################################################
    // Add to Pane.
    // ###############################################################

    pane.add(panel, BorderLayout.WEST);

    // ###############################################################
    // Edit Panel: Comment edit + Parameter edit (path, type,
    // instance, notification, maxnotification, reboot,
    // init/get/setidx, accesslist, defaultvalue).
    // ###############################################################

    pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

    JPanel editPanel = new JPanel();
    editPanel.setPreferredSize(new Dimension(980, 300));
    editPanel.setBorder(BorderFactory.createEtchedBorder());
    JPanel tmpPanel = new JPanel();
    tmpPanel.setLayout(new BoxLayout(tmpPanel, BoxLayout.X_AXIS));
    commentRadioButton.setActionCommand("comment");
    parameterRadioButton.setActionCommand("parameter");
    ButtonGroup group = new ButtonGroup();
    group.add(commentRadioButton);
    group.add(parameterRadioButton);
    // The radio buttons and the details button stay hidden until a row is selected;
    // currentDataObjectChangeEvent makes them visible.
    commentRadioButton.setVisible(false);
    parameterRadioButton.setVisible(false);
    showDetails.setVisible(false);
    commentRadioButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // Converts the selected row by reparsing its current text into the other item kind. For
        // example, a comment "#abc" becomes ParameterItem("#abc"), and a parameter becomes a
        // CommentItem of its toString() form.
        currentData = new CommentItem(currentData != null ? currentData.toString() : null);
        // The check keeps the write inside the list, for example when the list is empty and
        // currentDataIndex is 0. The new object replaces the old one at the same index, so the
        // selection index does not move.
        if (dataList.size() > currentDataIndex) {
          dataList.set(currentDataIndex, currentData);
        }
        // Replacing the element does not change the selection, so this call is what swaps the
        // visible panel and reloads the fields for the new kind.
        currentDataObjectChangeEvent();
      }
    });
    parameterRadioButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // The mirror of the comment case: the row's current text is reparsed as a ParameterItem
        // and stored at the same index.
        currentData = new ParameterItem(currentData != null ? currentData.toString() : null);
        if (dataList.size() > currentDataIndex) {
          dataList.set(currentDataIndex, currentData);
        }
        currentDataObjectChangeEvent();
      }
    });
    tmpPanel.add(commentRadioButton);
    tmpPanel.add(parameterRadioButton);

    showDetails.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        showValidationDetailsWindow();
      }
    });
    tmpPanel.add(showDetails);

    editPanel.add(tmpPanel, BorderLayout.LINE_START);
    editPanel.add(editParamPanel, BorderLayout.LINE_END);
    editParamPanel.setPreferredSize(new Dimension(970, 255));
    editParamPanel.setLayout(new BoxLayout(editParamPanel, BoxLayout.Y_AXIS));
    editParamPanel.setBorder(BorderFactory.createEtchedBorder());
    // Both edit panels start hidden; selecting a row shows the one that matches its type.
    editParamPanel.setVisible(false);

    editPanel.add(editCommentPanel, BorderLayout.LINE_END);
    editCommentPanel.setPreferredSize(new Dimension(970, 255));
    editCommentPanel.setLayout(new BoxLayout(editCommentPanel, BoxLayout.Y_AXIS));
    editCommentPanel.setBorder(BorderFactory.createEtchedBorder());
    editCommentPanel.setVisible(false);

    /*
     * Bold font for editing fields.
     */
    Font boltFont = new Font(parameterInstanceTextField.getFont().getName(), Font.BOLD, parameterInstanceTextField.getFont()
                  .getSize());

    /*
     * Comment edit panel.
     */
    tmpPanel = new JPanel();
    tmpPanel.add(new JLabel("Comment string(must be started with #):"));
    commentTextField.setPreferredSize(new Dimension(800, 20));
    commentTextField.setFont(boltFont);
    commentTextField.setActionCommand("commentText");
    // caretUpdate fires on every caret movement, not only on edits, so the handler may be called
    // with unchanged text. It then just stores the same value again and revalidates.
    commentTextField.addCaretListener(new CaretListener() {

      public void caretUpdate(CaretEvent e) {
        currentCommentValueChangeEvent(((JTextField)e.getSource()).getText());
      }
    });
    tmpPanel.add(commentTextField);
    editCommentPanel.add(tmpPanel, BorderLayout.LINE_START);

    /*
     * Parameter edit panel.
     */
    tmpPanel = new JPanel();
    tmpPanel.add(new JLabel("Path:"));
    parameterPathTextField.setPreferredSize(new Dimension(800, 20));
    parameterPathTextField.setFont(boltFont);
    parameterPathTextField.addCaretListener(new CaretListener() {

      public void caretUpdate(CaretEvent e) {
        currentParameterPathChangeEvent(((JTextField)e.getSource()).getText());
      }
    });
    tmpPanel.add(parameterPathTextField);
    editParamPanel.add(tmpPanel, BorderLayout.LINE_START);
    tmpPanel = new JPanel();
    tmpPanel.add(new JLabel("Type:"));
    // A combo box raises a DESELECTED event for the old item and then a SELECTED event for the new
    // one, and this listener ignores the state. The old value is written briefly and then
    // overwritten, so the selected entry's value is what stays in the row.
    parameterTypesComboBox.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        NameValue item = (NameValue)e.getItem();
        // The empty first entry carries "" rather than an Integer; it clears the row's type to
        // null instead of being ignored.
        if (item.getValue() != null) {
          if (item.getValue() instanceof Integer) {
            currentParameterTypeChangeEvent((Integer)item.getValue());
          }
          if (item.getValue() instanceof String && item.getValue().equals("")) {
            currentParameterTypeChangeEvent(null);
          }
        }
      }
    });
    tmpPanel.add(parameterTypesComboBox);
    tmpPanel.add(new JLabel("Instance:"));
    parameterInstanceTextField.setPreferredSize(new Dimension(50, 20));
    parameterInstanceTextField.setFont(boltFont);
    parameterInstanceTextField.addCaretListener(new CaretListener() {

      public void caretUpdate(CaretEvent e) {
        String text = ((JTextField)e.getSource()).getText();
        // Text is trimmed before parsing. For example, " 3 " stores 3, while "" or "1a" stores
        // null, so the Instance field never throws into the event thread.
        if (text != null && text.trim().length() != 0) {
          try {
            currentParameterInstanceChangeEvent(Integer.parseInt(text.trim()));
          } catch (Exception e1) {
            currentParameterInstanceChangeEvent(null);
          }
        } else {
          currentParameterInstanceChangeEvent(null);
        }
      }
    });
    tmpPanel.add(parameterInstanceTextField);
    editParamPanel.add(tmpPanel, BorderLayout.LINE_START);
    tmpPanel = new JPanel();
    tmpPanel.add(new JLabel("Notification:"));
    parameterNotificationComboBox.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        NameValue item = (NameValue)e.getItem();
        if (item.getValue() != null) {
          if (item.getValue() instanceof Integer) {
            currentParameterNotificationChangeEvent((Integer)item.getValue());
          }
          if (item.getValue() instanceof String && item.getValue().equals("")) {
            currentParameterNotificationChangeEvent(null);
          }
        }
      }
    });
    tmpPanel.add(parameterNotificationComboBox);
    editParamPanel.add(tmpPanel, BorderLayout.LINE_START);
    tmpPanel.add(new JLabel("Max notification:"));
    tmpPanel.add(parameterMaxNotificationComboBox);
    parameterMaxNotificationComboBox.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        NameValue item = (NameValue)e.getItem();
        if (item.getValue() != null) {
          if (item.getValue() instanceof Integer) {
            currentParameterMaxNotificationChangeEvent((Integer)item.getValue());
          }
          if (item.getValue() instanceof String && item.getValue().equals("")) {
            currentParameterMaxNotificationChangeEvent(null);
          }
        }
      }
    });
    tmpPanel.add(new JLabel("Reboot:"));
    parameterRebootComboBox.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        NameValue item = (NameValue)e.getItem();
        if (item.getValue() != null) {
          if (item.getValue() instanceof Integer) {
            currentParameterRebootChangeEvent((Integer)item.getValue());
          }
          if (item.getValue() instanceof String && item.getValue().equals("")) {
            currentParameterRebootChangeEvent(null);
          }
        }
      }
    });
    tmpPanel.add(parameterRebootComboBox);
    editParamPanel.add(tmpPanel, BorderLayout.LINE_START);
    tmpPanel = new JPanel();
    tmpPanel.add(new JLabel("Initidx:"));
    // Being editable, the combo also raises item events for typed text, which reach the listener
    // as Strings like the listed items.
    parameterInitidxComboBox.setEditable(true);
    parameterInitidxComboBox.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        String item = (String)e.getItem();
        if (item != null) {
          try {
            // There is no trim before parsing. The empty entry and any text such as " 1" or "x"
            // fail Integer.parseInt and store null, while "-1" stores -1.
            currentParameterInitidxChangeEvent(Integer.parseInt(item));
          } catch (Exception ex) {
            currentParameterInitidxChangeEvent(null);
          }
        }
      }
    });
    tmpPanel.add(parameterInitidxComboBox);
    label = new JLabel("Getidx:");
    label
                  .setToolTipText("<html>The index number that was given to this parameter in the setArray[] of paramaccess.c.<br>"
                                + "  <ul><li> -1 means Read Only parameter.<li> 0 means value is read from CPE.<li>"
                                + "  1 means value is read from the persistent layer</ul></html>");
    tmpPanel.add(label);
    parameterGetidxComboBox.setEditable(true);
    parameterGetidxComboBox.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        String item = (String)e.getItem();
        if (item != null) {
          try {
            currentParameterGetidxChangeEvent(Integer.parseInt(item));
          } catch (Exception ex) {
            currentParameterGetidxChangeEvent(null);
          }
        }
      }
    });
    tmpPanel.add(parameterGetidxComboBox);
    label = new JLabel("Setidx:");
    label
                  .setToolTipText("<html>The index number that was given to this parameter in the getArray[] of paramaccess.c.<br>"
                                + "  <ul><li> -1 means Write Only parameter (i.e. Passwords).<li> 0 means value is read "
                                + " from RAM.  <li>1 means value is read from the persistent layer</ul></html>");
    tmpPanel.add(label);
    parameterSetidxComboBox.setEditable(true);
    parameterSetidxComboBox.addItemListener(new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        String item = (String)e.getItem();
        if (item != null) {
          try {
            currentParameterSetidxChangeEvent(Integer.parseInt(item));
          } catch (Exception ex) {
            currentParameterSetidxChangeEvent(null);
          }
        }
      }
    });
    tmpPanel.add(parameterSetidxComboBox);
    editParamPanel.add(tmpPanel, BorderLayout.LINE_START);
    tmpPanel = new JPanel();
    tmpPanel.add(new JLabel("Access list:"));
    parameterAccessListTextField.setPreferredSize(new Dimension(800, 20));
    parameterAccessListTextField.setFont(boltFont);
    parameterAccessListTextField.addCaretListener(new CaretListener() {

      public void caretUpdate(CaretEvent e) {
        currentParameterAccessChangeEvent(((JTextField)e.getSource()).getText());
      }
    });
    tmpPanel.add(parameterAccessListTextField);
    editParamPanel.add(tmpPanel, BorderLayout.LINE_START);
    tmpPanel = new JPanel();
    tmpPanel.add(new JLabel("Default value:"));
    parameterDefaultValueTextField.setPreferredSize(new Dimension(800, 20));
    parameterDefaultValueTextField.setFont(boltFont);
    parameterDefaultValueTextField.addCaretListener(new CaretListener() {

      public void caretUpdate(CaretEvent e) {
        currentParameterDefaultValueChangeEvent(((JTextField)e.getSource()).getText());
      }
    });
    tmpPanel.add(parameterDefaultValueTextField);
    editParamPanel.add(tmpPanel, BorderLayout.LINE_START);

    // The edit panel is added below the list panel by the content pane's vertical BoxLayout.
    pane.add(editPanel, BorderLayout.PAGE_END);

    // A fixed, non-resizable 1020 by 710 frame keeps the preferred sizes of the list and edit
    // panels fitting as laid out.
    frame.setPreferredSize(new Dimension(1020, 710));
    frame.setResizable(false);

    // Display the window.
    frame.pack();
    frame.setVisible(true);
  }

  /**
   * Parse "Open" event.
   */
  private static void fileOpenEvent() {
    JFileChooser fc = new JFileChooser();
    // Folders are accepted so the user can navigate into them. Files match only on a
    // case-sensitive ".param" suffix, so "a.PARAM" is not listed.
    fc.setFileFilter(new FileFilter()
    {
      public String getDescription() {
        return "*.param";
      }

      public boolean accept(File f) {
        if (f.isDirectory()) {
          return true;
        }
        if (f.getName().endsWith(".param")) {
          return true;
        }
        return false;
      }
    });
    // With nothing opened or saved yet, the chooser starts in the process working directory.
    if (currentDir == null) {
      currentDir = new File(".");
    }
    // currentDir may hold a file from an earlier Open or Save as; the chooser then opens that
    // file's parent folder.
    fc.setCurrentDirectory(currentDir);
    fc.setDialogTitle("Open CPE configuration file");
    int returnVal = fc.showOpenDialog(frame);

    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file = fc.getSelectedFile();
      currentFile = file;
      currentDir = file; // Getting current folder for "Save As".
      // The list is emptied before reading. If reading fails partway, the rows read so far stay
      // in the list, but Save is disabled and the title cleared as after New, so only Save as can
      // write them.
      dataList.clear();
      // The reader uses the platform default charset, and try-with-resources closes the reader and
      // the stream whether the read succeeds or throws.
      try (FileInputStream stream = new FileInputStream(file);
          BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
        // readLine drops the line terminators, so files with either \n or \r\n endings load alike.
        // Saving later writes \n after every row.
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
          // The row kind is chosen only by a leading #. A blank line or one starting with a space
          // and then # is parsed as a ParameterItem.
          if (line.startsWith("#")) {
            // Inserting at dataList.size() appends, so the rows keep file order.
            dataList.insertElementAt(new CommentItem(line), dataList.size());
          } else {
            dataList.insertElementAt(new ParameterItem(line), dataList.size());
          }
        }
        // Save is enabled and the title shows the path only after the whole file has been read
        // without an exception.
        saveMenuItem.setEnabled(true);
        frame.setTitle(FRAME_HEADER + " [" + currentFile.getAbsolutePath() + "]");
      } catch (Exception ex) {
        ex.printStackTrace();
        currentFile = null;
        saveMenuItem.setEnabled(false);
        frame.setTitle(FRAME_HEADER);
        // The exception message is shown to the user, while the full stack trace goes to standard
        // error.
        JOptionPane.showMessageDialog(frame, "Can't open file: " + ex.getMessage(), "Open failed", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Parse "New" event.
   */
  private static void fileNewEvent() {
    // Resets to an empty, unnamed document: Save is disabled, so only Save as can write the next
    // file.
    currentFile = null;
    saveMenuItem.setEnabled(false);
    frame.setTitle(FRAME_HEADER);
    dataList.clear();
    editParamPanel.setVisible(false);
    editCommentPanel.setVisible(false);
    commentRadioButton.setVisible(false);
    parameterRadioButton.setVisible(false);
    // The selection state is reset directly as well as through the list, so later handlers see no
    // current row.
    currentDataIndex = 0;
    currentData = null;
  }

  /**
   * Parse "Save" event.
   */
  private static void fileSaveEvent() {
    // Without a current file this does nothing; Save is enabled only once currentFile is set.
    if (currentFile != null) {
      // Opening the FileOutputStream truncates the file. If writing fails partway, the file holds
      // only the rows written before the failure, and the error dialog is shown.
      try (FileOutputStream stream = new FileOutputStream(currentFile);
          BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream))) {
        for (int i = 0; i < dataList.getSize(); i++) {
          // Each row's toString() is its file form, written in the platform default charset and
          // followed by a single '\n' on every platform.
          writer.write(dataList.get(i).toString());
          writer.write('\n');
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(frame, "Can't save file: " + ex.getMessage(), "Save failed", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Parse "Save as" event.
   */
  private static void fileSaveAsEvent() {
    JFileChooser fc = new JFileChooser();
    fc.setFileFilter(new FileFilter()
    {
      public String getDescription() {
        return "*.param";
      }

      public boolean accept(File f) {
        if (f.isDirectory()) {
          return true;
        }
        if (f.getName().endsWith(".param")) {
          return true;
        }
        return false;
      }
    });
    // currentDir is null when nothing has been opened or saved yet; the chooser then starts in its
    // default folder.
    fc.setCurrentDirectory(currentDir);
    fc.setDialogTitle("Save CPE configuration file as");
    int returnVal = fc.showSaveDialog(frame);

    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file = fc.getSelectedFile();
      // The extension is added when missing. For example, "cfg" becomes "cfg.param", "a.param"
      // stays as it is, and "a.PARAM" becomes "a.PARAM.param".
      if (!file.getName().endsWith(".param")) {
        file = new File(file.getAbsolutePath() + ".param");
      }
      // The new file becomes the Save target, and the title and the Save item are updated, only if
      // the write succeeds.
      currentDir = file;
      // An existing file of the chosen name is overwritten without asking.
      try (FileOutputStream stream = new FileOutputStream(file);
          BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream))) {
        for (int i = 0; i < dataList.getSize(); i++) {
          writer.write(dataList.get(i).toString());
          writer.write('\n');
        }
        // Closed here, ahead of the try's own close, so a failed flush is caught before the title
        // and the Save target change.
        writer.close();
        // Reached only after the close succeeded, so currentFile, the Save item and the title
        // always describe a completed write.
        currentFile = file;
        saveMenuItem.setEnabled(true);
        frame.setTitle(FRAME_HEADER + " [" + currentFile.getAbsolutePath() + "]");
      } catch (Exception ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(frame, "Can't save file: " + ex.getMessage(), "Save failed", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /* ListCellRenderer is for drawing elements with different background
   * colors according validating results.
   */

  private static class NewListRenderer extends DefaultListCellRenderer
  {
    private static final long serialVersionUID = 1L;

    /**
     * The super call gives each cell its text from value.toString() and resets its font and
     * background. Because one component is reused for every cell, a colour set for one row does
     * not carry over to the next.
     */
    @SuppressWarnings("unchecked")
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // Get the renderer component from parent class
      Component result = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

      // Comment rows are drawn in italic and parameter rows in bold; anything else keeps the
      // list's own font.
      if (value instanceof CommentItem) {
        result.setFont(fontComment);
      }
      if (value instanceof ParameterItem) {
        result.setFont(fontOrdinary);
      }
      // Validator.validate checks the row against the whole dataList, so editing one row can
      // change another row's colour. This is why the edit handlers re-render the list. Here OK
      // means no colour change, WARN gives yellow and ERROR gives red, each darker when selected.
      // With validation off the default selection colours from the parent renderer stay.
      if (isValidationEnabled && Validator.validate(value, dataList) != Validator.OK) {

        // Yellow for a warning, red for an error; darker when selected.
        if (Validator.validate(value, dataList) == Validator.WARN) {
          if (!isSelected) {
            result.setBackground(new Color(255, 255, 00));
          } else {
            result.setBackground(new Color(220, 220, 00));
          }
        } else if (Validator.validate(value, dataList) == Validator.ERROR) {
          if (!isSelected) {
            result.setBackground(new Color(255, 80, 80));
          } else {
            result.setBackground(new Color(220, 80, 80));
          }
        }
      }

      return result;
    }
  };

  /**
   * Parse "select the current row in the list event".
   */
  private static void currentDataObjectChangeEvent() {
    // Loads currentData into the form after a selection change, a validation toggle or a kind
    // conversion. Comment rows show the comment panel; any other non-null row is cast to
    // ParameterItem and fills the parameter panel field by field, with validation after each
    // field. The field listeners write back into the same object during loading, so all values end
    // as the row's own values.
    if (currentData != null) {
      // For a comment row only commentValidation decides the border and the details button; the
      // parameter results are left as they were.
      if (currentData instanceof CommentItem) {
        editParamPanel.setVisible(false);
        editCommentPanel.setVisible(true);
        commentRadioButton.setSelected(true);
        commentRadioButton.setVisible(true);
        parameterRadioButton.setVisible(true);
        String comment = ((CommentItem)currentData).getComment();
        commentTextField.setText(comment);
        if (!isValidationEnabled) {
          showDetails.setVisible(false);
        }
        if (isValidationEnabled) {
          commentValidation = Validator.validateComment(comment);
          if (commentValidation.getValid() == Validator.OK) {
            commentTextField.setBorder(standartBorder);
          } else if (commentValidation.getValid() == Validator.WARN) {
            commentTextField.setBorder(yellowBorder);
          } else {
            commentTextField.setBorder(redBorder);
          }
          if (commentValidation.getValid() == Validator.OK) {
            showDetails.setVisible(false);
          } else {
            showDetails.setVisible(true);
          }
        }
      } else {
        // Every row that is not a CommentItem is treated as a ParameterItem; dataList holds only
        // these two kinds.
        editParamPanel.setVisible(true);
        editCommentPanel.setVisible(false);
        parameterRadioButton.setSelected(true);
        commentRadioButton.setVisible(true);
        parameterRadioButton.setVisible(true);
        ParameterItem currParam = (ParameterItem)currentData;
        parameterPathTextField.setText(currParam.getPath());
        if (isValidationEnabled) {
          pathValidation = Validator.validatePath(currParam.getPath(), dataList);
          if (pathValidation.getValid() == Validator.OK) {
            parameterPathTextField.setBorder(standartBorder);
          } else if (pathValidation.getValid() == Validator.WARN) {
            parameterPathTextField.setBorder(yellowBorder);
          } else {
            parameterPathTextField.setBorder(redBorder);
          }
        } else {
          parameterPathTextField.setBorder(standartBorder);
        }
        // A null instance shows as an empty field, which the Instance listener maps back to null.
        if (currParam.getInstance() == null) {
          parameterInstanceTextField.setText("");
        } else {
          parameterInstanceTextField.setText(currParam.getInstance().toString());
        }
        if (isValidationEnabled) {
          instanceValidation = Validator.validateInstance(currParam.getPath(), currParam.getInstance());
          if (instanceValidation.getValid() == Validator.OK) {
            parameterInstanceTextField.setBorder(standartBorder);
          } else if (instanceValidation.getValid() == Validator.WARN) {
            parameterInstanceTextField.setBorder(yellowBorder);
          } else {
            parameterInstanceTextField.setBorder(redBorder);
          }
        } else {
          parameterInstanceTextField.setBorder(standartBorder);
        }
        // The row's type code is looked up among the Integer values of types. For example, a type
        // of 7 selects index 2, whose entry holds Integer 7, while a null type or a code not in
        // the table selects the blank index 0.
        boolean wasFound = false;
        if (currParam.getType() != null) {
          for (int i = 0; i < types.length; i++) {
            if (types[i].getValue() instanceof Integer && types[i].getValue().equals(currParam.getType())) {
              parameterTypesComboBox.setSelectedIndex(i);
              wasFound = true;
              break;
            }
          }
        }
        if (!wasFound) {
          parameterTypesComboBox.setSelectedIndex(0);
        }
        if (isValidationEnabled) {
          typeValidation = Validator.validateType(currParam.getPath(), currParam.getType());
          if (typeValidation.getValid() == Validator.OK) {
            parameterTypesComboBox.setBorder(standartComboBoxBorder);
          } else if (typeValidation.getValid() == Validator.WARN) {
            parameterTypesComboBox.setBorder(yellowComboBoxBorder);
          } else {
            parameterTypesComboBox.setBorder(redComboBoxBorder);
          }
        } else {
          parameterTypesComboBox.setBorder(standartComboBoxBorder);
        }
        wasFound = false;
        // The same lookup as for the type, run over notifications. The Max notification combo
        // reuses that same array just below.
        if (currParam.getNotification() != null) {
          for (int i = 0; i < notifications.length; i++) {
            if (notifications[i].getValue() instanceof Integer
                          && notifications[i].getValue().equals(currParam.getNotification())) {
              parameterNotificationComboBox.setSelectedIndex(i);
              wasFound = true;
              break;
            }
          }
        }
        if (!wasFound) {
          parameterNotificationComboBox.setSelectedIndex(0);
        }
        if (isValidationEnabled) {
          // Notification is validated together with the max notification, so the
          // currentParameterMaxNotificationChangeEvent handler revalidates this field as well.
          notificationValidation = Validator.validateNotification(currParam.getPath(), currParam.getNotification(),
                        currParam.getMaxNotification());
          if (notificationValidation.getValid() == Validator.OK) {
            parameterNotificationComboBox.setBorder(standartComboBoxBorder);
          } else if (notificationValidation.getValid() == Validator.WARN) {
            parameterNotificationComboBox.setBorder(yellowComboBoxBorder);
          } else {
            parameterNotificationComboBox.setBorder(redComboBoxBorder);
          }
        } else {
          parameterNotificationComboBox.setBorder(standartComboBoxBorder);
        }
        wasFound = false;
        if (currParam.getMaxNotification() != null) {
          for (int i = 0; i < notifications.length; i++) {
            if (notifications[i].getValue() instanceof Integer
                          && notifications[i].getValue().equals(currParam.getMaxNotification())) {
              parameterMaxNotificationComboBox.setSelectedIndex(i);
              wasFound = true;
              break;
            }
          }
        }
        if (!wasFound) {
          parameterMaxNotificationComboBox.setSelectedIndex(0);
        }
        if (isValidationEnabled) {
          maxNotificationValidation = Validator.validateMaxNotification(currParam.getPath(), currParam.getMaxNotification());
          if (maxNotificationValidation.getValid() == Validator.OK) {
            parameterMaxNotificationComboBox.setBorder(standartComboBoxBorder);
          } else if (maxNotificationValidation.getValid() == Validator.WARN) {
            parameterMaxNotificationComboBox.setBorder(yellowComboBoxBorder);
          } else {
            parameterMaxNotificationComboBox.setBorder(redComboBoxBorder);
          }
        } else {
          parameterMaxNotificationComboBox.setBorder(standartComboBoxBorder);
        }
        wasFound = false;
        if (currParam.getReboot() != null) {
          for (int i = 0; i < reboot.length; i++) {
            if (reboot[i].getValue() instanceof Integer && reboot[i].getValue().equals(currParam.getReboot())) {
              parameterRebootComboBox.setSelectedIndex(i);
              wasFound = true;
              break;
            }
          }
        }
        if (!wasFound) {
          parameterRebootComboBox.setSelectedIndex(0);
        }
        if (isValidationEnabled) {
          rebootValidation = Validator.validateReboot(currParam.getPath(), currParam.getReboot());
          if (rebootValidation.getValid() == Validator.OK) {
            parameterRebootComboBox.setBorder(standartComboBoxBorder);
          } else if (rebootValidation.getValid() == Validator.WARN) {
            parameterRebootComboBox.setBorder(yellowComboBoxBorder);
          } else {
            parameterRebootComboBox.setBorder(redComboBoxBorder);
          }
        } else {
          parameterRebootComboBox.setBorder(standartComboBoxBorder);
        }
        wasFound = false;
        if (currParam.getInitidx() != null) {
          // The idx combos hold Strings, so the Integer is compared by its text. For example,
          // initidx -1 matches "-1" at index 1.
          for (int i = 0; i < parameterInitidxComboBox.getItemCount(); i++) {
            Object item = parameterInitidxComboBox.getItemAt(i);
            if (item.equals(currParam.getInitidx().toString())) {
              parameterInitidxComboBox.setSelectedIndex(i);
              wasFound = true;
              break;
            }
          }
          // A value not among the listed items, such as 2, is still shown: an editable combo
          // accepts "2" as its selected item without adding it to the list.
          if (!wasFound) {
            parameterInitidxComboBox.setSelectedItem(currParam.getInitidx().toString());
          }
        } else {
          // A null initidx selects the empty entry, which the listener turns back into null.
          parameterInitidxComboBox.setSelectedIndex(0);
        }
        if (isValidationEnabled) {
          initIdxValidation = Validator.validateInitIdx(currParam.getPath(), currParam.getInitidx());
          if (initIdxValidation.getValid() == Validator.OK) {
            parameterInitidxComboBox.setBorder(standartComboBoxBorder);
          } else if (initIdxValidation.getValid() == Validator.WARN) {
            parameterInitidxComboBox.setBorder(yellowComboBoxBorder);
          } else {
            parameterInitidxComboBox.setBorder(redComboBoxBorder);
          }
        } else {
          parameterInitidxComboBox.setBorder(standartComboBoxBorder);
        }
        wasFound = false;
        if (currParam.getGetidx() != null) {
          for (int i = 0; i < parameterGetidxComboBox.getItemCount(); i++) {
            Object item = parameterGetidxComboBox.getItemAt(i);
            if (item.equals(currParam.getGetidx().toString())) {
              parameterGetidxComboBox.setSelectedIndex(i);
              wasFound = true;
              break;
            }
          }
          if (!wasFound) {
            parameterGetidxComboBox.setSelectedItem(currParam.getGetidx().toString());
          }
        } else {
          parameterGetidxComboBox.setSelectedIndex(0);
        }
        if (isValidationEnabled) {
          getIdxValidation = Validator.validateGetIdx(currParam.getPath(), currParam.getGetidx());
          if (getIdxValidation.getValid() == Validator.OK) {
            parameterGetidxComboBox.setBorder(standartComboBoxBorder);
          } else if (getIdxValidation.getValid() == Validator.WARN) {
            parameterGetidxComboBox.setBorder(yellowComboBoxBorder);
          } else {
            parameterGetidxComboBox.setBorder(redComboBoxBorder);
          }
        } else {
          parameterGetidxComboBox.setBorder(standartComboBoxBorder);
        }
        wasFound = false;
        if (currParam.getSetidx() != null) {
          for (int i = 0; i < parameterSetidxComboBox.getItemCount(); i++) {
            Object item = parameterSetidxComboBox.getItemAt(i);
            if (item.equals(currParam.getSetidx().toString())) {
              parameterSetidxComboBox.setSelectedIndex(i);
              wasFound = true;
              break;
            }
          }
          if (!wasFound) {
            parameterSetidxComboBox.setSelectedItem(currParam.getSetidx().toString());
          }
        } else {
          parameterSetidxComboBox.setSelectedIndex(0);
        }
        if (isValidationEnabled) {
          setIdxValidation = Validator.validateSetIdx(currParam.getPath(), currParam.getSetidx());
          if (setIdxValidation.getValid() == Validator.OK) {
            parameterSetidxComboBox.setBorder(standartComboBoxBorder);
          } else if (setIdxValidation.getValid() == Validator.WARN) {
            parameterSetidxComboBox.setBorder(yellowComboBoxBorder);
          } else {
            parameterSetidxComboBox.setBorder(redComboBoxBorder);
          }
        } else {
          parameterSetidxComboBox.setBorder(standartComboBoxBorder);
        }
        // As with the path, the access list is displayed unchanged, and its caret listener may
        // store it back into the row.
        parameterAccessListTextField.setText(currParam.getAccessList());
        if (isValidationEnabled) {
          accessValidation = Validator.validateAccessList(currParam.getPath(), currParam.getAccessList());
          if (accessValidation.getValid() == Validator.OK) {
            parameterAccessListTextField.setBorder(standartBorder);
          } else if (accessValidation.getValid() == Validator.WARN) {
            parameterAccessListTextField.setBorder(yellowBorder);
          } else {
            parameterAccessListTextField.setBorder(redBorder);
          }
        } else {
          parameterAccessListTextField.setBorder(standartBorder);
        }
        parameterDefaultValueTextField.setText(currParam.getDefaultvalue());
        if (isValidationEnabled) {
          // The default value is validated against the row's path and type, which is why changing
          // the type also revalidates this field.
          valueValidation = Validator.validateValue(currParam.getPath(), currParam.getType(), currParam.getDefaultvalue());
          if (valueValidation.getValid() == Validator.OK) {
            parameterDefaultValueTextField.setBorder(standartBorder);
          } else if (valueValidation.getValid() == Validator.WARN) {
            parameterDefaultValueTextField.setBorder(yellowBorder);
          } else {
            parameterDefaultValueTextField.setBorder(redBorder);
          }
        } else {
          parameterDefaultValueTextField.setBorder(standartBorder);
        }
        // Called only after all eleven parameter results have been refreshed for this row, so the
        // button reflects the row just loaded.
        detailButtonReRender();
      }
      // Paste becomes available once a row is selected and something has been copied. With no
      // selection it is disabled again.
      if (copiedData != null) {
        pasteMenuItem.setEnabled(true);
      }
    } else {
      editParamPanel.setVisible(false);
      editCommentPanel.setVisible(false);
      commentRadioButton.setVisible(false);
      parameterRadioButton.setVisible(false);
      pasteMenuItem.setEnabled(false);
    }
  }

  /*
   * Method for Show Validation Details Button.
   */
  private static void detailButtonReRender() {
    // Shows the button if any of the eleven parameter results is WARN or ERROR, and hides it when
    // all are OK or validation is off. commentValidation is not part of this check; the comment
    // handlers set the button themselves.
    if (isValidationEnabled) {
      if (pathValidation.getValid() == Validator.OK && instanceValidation.getValid() == Validator.OK
                    && typeValidation.getValid() == Validator.OK && rebootValidation.getValid() == Validator.OK
                    && notificationValidation.getValid() == Validator.OK
                    && maxNotificationValidation.getValid() == Validator.OK
                    && initIdxValidation.getValid() == Validator.OK
                    && getIdxValidation.getValid() == Validator.OK && setIdxValidation.getValid() == Validator.OK
                    && accessValidation.getValid() == Validator.OK && valueValidation.getValid() == Validator.OK) {
        showDetails.setVisible(false);
      } else {
        showDetails.setVisible(true);
      }
    } else {
      showDetails.setVisible(false);
    }
  }

  /**
   * Parse "comment(item) value has been changed".
   * 
   * @param comment
   *          - comment
   */
  private static void currentCommentValueChangeEvent(String comment) {
    // Caret events can reach here while a parameter row is current; the type check makes them do
    // nothing.
    if (currentData instanceof CommentItem) {
      CommentItem curr = (CommentItem)currentData;
      curr.setComment(comment);
      // Setting the row back tells the list it changed, which re-renders every row with the edited
      // text and colours.
      dataList.set(currentDataIndex, currentData);
      // Unlike the parameter handlers, the comment result is recomputed even with validation off;
      // only the border and button updates depend on the toggle.
      commentValidation = Validator.validateComment(comment);
      if (isValidationEnabled) {
        if (commentValidation.getValid() == Validator.OK) {
          commentTextField.setBorder(standartBorder);
        } else if (commentValidation.getValid() == Validator.WARN) {
          commentTextField.setBorder(yellowBorder);
        } else {
          commentTextField.setBorder(redBorder);
        }
        if (commentValidation.getValid() == Validator.OK) {
          showDetails.setVisible(false);
        } else {
          showDetails.setVisible(true);
        }
      } else {
        showDetails.setVisible(false);
        commentTextField.setBorder(standartBorder);
      }
    }
  }

  /**
   * Parse "parameter(item) path has been changed".
   * 
   * @param path
   *          - new path
   */
  private static void currentParameterPathChangeEvent(String path) {
    // Runs for every caret event in the Path field and ignores them unless a parameter row is
    // current.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setPath(path);
      // Setting the same object back fires a change event, so the list redraws the row text and
      // every row's validation colour.
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        // validatePath receives the whole dataList, so its result for this row can depend on the
        // other rows.
        pathValidation = Validator.validatePath(path, dataList);
        if (pathValidation.getValid() == Validator.OK) {
          parameterPathTextField.setBorder(standartBorder);
        } else if (pathValidation.getValid() == Validator.WARN) {
          parameterPathTextField.setBorder(yellowBorder);
        } else {
          parameterPathTextField.setBorder(redBorder);
        }
      } else {
        parameterPathTextField.setBorder(standartBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) type has been changed".
   * 
   * @param type
   *          - new type
   */
  private static void currentParameterTypeChangeEvent(Integer type) {
    // Besides the type, this also revalidates the default value, because validateValue takes the
    // type. A type change can therefore turn the Default value border red, yellow or back to
    // normal.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setType(type);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        typeValidation = Validator.validateType(curr.getPath(), curr.getType());
        if (typeValidation.getValid() == Validator.OK) {
          parameterTypesComboBox.setBorder(standartComboBoxBorder);
        } else if (typeValidation.getValid() == Validator.WARN) {
          parameterTypesComboBox.setBorder(yellowComboBoxBorder);
        } else {
          parameterTypesComboBox.setBorder(redComboBoxBorder);
        }
        valueValidation = Validator.validateValue(curr.getPath(), curr.getType(), curr.getDefaultvalue());
        if (valueValidation.getValid() == Validator.OK) {
          parameterDefaultValueTextField.setBorder(standartBorder);
        } else if (valueValidation.getValid() == Validator.WARN) {
          parameterDefaultValueTextField.setBorder(yellowBorder);
        } else {
          parameterDefaultValueTextField.setBorder(redBorder);
        }
      } else {
        // With validation off, only the type border is reset here; the default value border was
        // already reset when the row was loaded with validation off.
        parameterTypesComboBox.setBorder(standartComboBoxBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) instance has been changed".
   * 
   * @param instance
   *          - new instance
   */
  private static void currentParameterInstanceChangeEvent(Integer instance) {
    // The Instance listener has already parsed the text; null stands for an empty or non-numeric
    // field.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setInstance(instance);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        instanceValidation = Validator.validateInstance(curr.getPath(), instance);
        if (instanceValidation.getValid() == Validator.OK) {
          parameterInstanceTextField.setBorder(standartBorder);
        } else if (instanceValidation.getValid() == Validator.WARN) {
          parameterInstanceTextField.setBorder(yellowBorder);
        } else {
          parameterInstanceTextField.setBorder(redBorder);
        }
      } else {
        parameterInstanceTextField.setBorder(standartBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) notification has been changed".
   * 
   * @param notify
   *          - new notification
   */
  private static void currentParameterNotificationChangeEvent(Integer notify) {
    // Notification is validated together with the current max notification stored in the row.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setNotification(notify);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        notificationValidation = Validator
                      .validateNotification(curr.getPath(), curr.getNotification(), curr.getMaxNotification());
        if (notificationValidation.getValid() == Validator.OK) {
          parameterNotificationComboBox.setBorder(standartComboBoxBorder);
        } else if (notificationValidation.getValid() == Validator.WARN) {
          parameterNotificationComboBox.setBorder(yellowComboBoxBorder);
        } else {
          parameterNotificationComboBox.setBorder(redComboBoxBorder);
        }
      } else {
        parameterNotificationComboBox.setBorder(standartComboBoxBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) max notification has been changed".
   * 
   * @param maxNotify
   *          - new max notification
   */
  private static void currentParameterMaxNotificationChangeEvent(Integer maxNotify) {
    // After storing the max notification, both it and the notification are revalidated, since
    // validateNotification compares the two values.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setMaxNotification(maxNotify);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        maxNotificationValidation = Validator.validateMaxNotification(curr.getPath(), curr.getMaxNotification());
        if (maxNotificationValidation.getValid() == Validator.OK) {
          parameterMaxNotificationComboBox.setBorder(standartComboBoxBorder);
        } else if (maxNotificationValidation.getValid() == Validator.WARN) {
          parameterMaxNotificationComboBox.setBorder(yellowComboBoxBorder);
        } else {
          parameterMaxNotificationComboBox.setBorder(redComboBoxBorder);
        }
        notificationValidation = Validator
                      .validateNotification(curr.getPath(), curr.getNotification(), curr.getMaxNotification());
        if (notificationValidation.getValid() == Validator.OK) {
          parameterNotificationComboBox.setBorder(standartComboBoxBorder);
        } else if (notificationValidation.getValid() == Validator.WARN) {
          parameterNotificationComboBox.setBorder(yellowComboBoxBorder);
        } else {
          parameterNotificationComboBox.setBorder(redComboBoxBorder);
        }
      } else {
        parameterMaxNotificationComboBox.setBorder(standartComboBoxBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) reboot has been changed".
   * 
   * @param reboot
   *          - new reboot
   */
  private static void currentParameterRebootChangeEvent(Integer reboot) {
    // Receives the reboot code of the selected entry, or null for the blank one.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setReboot(reboot);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        rebootValidation = Validator.validateReboot(curr.getPath(), curr.getReboot());
        if (rebootValidation.getValid() == Validator.OK) {
          parameterRebootComboBox.setBorder(standartComboBoxBorder);
        } else if (rebootValidation.getValid() == Validator.WARN) {
          parameterRebootComboBox.setBorder(yellowComboBoxBorder);
        } else {
          parameterRebootComboBox.setBorder(redComboBoxBorder);
        }
      } else {
        parameterRebootComboBox.setBorder(standartComboBoxBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) initidx has been changed".
   * 
   * @param initidx
   *          - new initidx
   */
  private static void currentParameterInitidxChangeEvent(Integer initidx) {
    // Receives the parsed initidx, or null when the combo text is empty or not a number.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setInitidx(initidx);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        initIdxValidation = Validator.validateInitIdx(curr.getPath(), curr.getInitidx());
        if (initIdxValidation.getValid() == Validator.OK) {
          parameterInitidxComboBox.setBorder(standartComboBoxBorder);
        } else if (initIdxValidation.getValid() == Validator.WARN) {
          parameterInitidxComboBox.setBorder(yellowComboBoxBorder);
        } else {
          parameterInitidxComboBox.setBorder(redComboBoxBorder);
        }
      } else {
        parameterInitidxComboBox.setBorder(standartComboBoxBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) getidx has been changed".
   * 
   * @param getidx
   *          - new getidx
   */
  private static void currentParameterGetidxChangeEvent(Integer getidx) {
    // Same pattern as initidx: store the value, rewrite the row into the list, revalidate and
    // refresh the details button.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setGetidx(getidx);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        getIdxValidation = Validator.validateGetIdx(curr.getPath(), curr.getGetidx());
        if (getIdxValidation.getValid() == Validator.OK) {
          parameterGetidxComboBox.setBorder(standartComboBoxBorder);
        } else if (getIdxValidation.getValid() == Validator.WARN) {
          parameterGetidxComboBox.setBorder(yellowComboBoxBorder);
        } else {
          parameterGetidxComboBox.setBorder(redComboBoxBorder);
        }
      } else {
        parameterGetidxComboBox.setBorder(standartComboBoxBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) setidx has been changed".
   * 
   * @param setidx
   *          - new setidx
   */
  private static void currentParameterSetidxChangeEvent(Integer setidx) {
    // Same pattern as initidx for the setidx value.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setSetidx(setidx);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        setIdxValidation = Validator.validateSetIdx(curr.getPath(), curr.getSetidx());
        if (setIdxValidation.getValid() == Validator.OK) {
          parameterSetidxComboBox.setBorder(standartComboBoxBorder);
        } else if (setIdxValidation.getValid() == Validator.WARN) {
          parameterSetidxComboBox.setBorder(yellowComboBoxBorder);
        } else {
          parameterSetidxComboBox.setBorder(redComboBoxBorder);
        }
      } else {
        parameterSetidxComboBox.setBorder(standartComboBoxBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) access list has beed changed".
   * 
   * @param access
   *          - new access list
   */
  private static void currentParameterAccessChangeEvent(String access) {
    // The raw text of the Access list field is stored as typed, without trimming.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setAccessList(access);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        accessValidation = Validator.validateAccessList(curr.getPath(), curr.getAccessList());
        if (accessValidation.getValid() == Validator.OK) {
          parameterAccessListTextField.setBorder(standartBorder);
        } else if (accessValidation.getValid() == Validator.WARN) {
          parameterAccessListTextField.setBorder(yellowBorder);
        } else {
          parameterAccessListTextField.setBorder(redBorder);
        }
      } else {
        parameterAccessListTextField.setBorder(standartBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Parse "parameter(item) default value has been changed".
   * 
   * @param defval
   *          - new default value
   */
  private static void currentParameterDefaultValueChangeEvent(String defval) {
    // The raw text is stored as typed. Validation uses the row's path and current type, so the
    // result changes when either of those changes.
    if (currentData instanceof ParameterItem) {
      ParameterItem curr = (ParameterItem)currentData;
      curr.setDefaultvalue(defval);
      dataList.set(currentDataIndex, currentData);
      if (isValidationEnabled) {
        valueValidation = Validator.validateValue(curr.getPath(), curr.getType(), curr.getDefaultvalue());
        if (valueValidation.getValid() == Validator.OK) {
          parameterDefaultValueTextField.setBorder(standartBorder);
        } else if (valueValidation.getValid() == Validator.WARN) {
          parameterDefaultValueTextField.setBorder(yellowBorder);
        } else {
          parameterDefaultValueTextField.setBorder(redBorder);
        }
      } else {
        parameterDefaultValueTextField.setBorder(standartBorder);
      }
      detailButtonReRender();
    }
  }

  /**
   * Method for deleting the current row in the list.
   */
  private static void deleteSelectedRow() {
    // Nothing is removed when no row is selected. Otherwise the rows after the removed one move up
    // by one; for example, in a list of three, removing index 1 moves the old row 2 to index 1.
    int selectedIndex = parameterList.getSelectedIndex();
    if (selectedIndex > -1 && dataList.size() > selectedIndex) {
      dataList.remove(selectedIndex);
    }
  }

  /**
   * Method for inserting empty row to the current position.
   */
  private static void insertBeforeSelectedRow() {
    // The new empty parameter row takes the selected index and pushes the selected row down; with
    // no selection it goes to the top.
    int selectedIndex = parameterList.getSelectedIndex();
    if (selectedIndex > -1) {
      dataList.add(selectedIndex, new ParameterItem(""));
    } else {
      dataList.add(0, new ParameterItem(""));
    }
  }

  /**
   * Method for inserting empty row after the current position.
   */
  private static void insertAfterSelectedRow() {
    // With no selection, -1 + 1 = 0, so the row goes to the top of a non-empty list and is
    // appended to an empty one. For example, with three rows and index 2 selected, 3 < 3 fails and
    // the row is appended, which is the same position.
    int selectedIndex = parameterList.getSelectedIndex();
    if (selectedIndex + 1 < dataList.size()) {
      dataList.add(selectedIndex + 1, new ParameterItem(""));
    } else {
      dataList.addElement(new ParameterItem(""));
    }
  }

  /**
   * Shows About dialog.
   */
  private static void openAboutWindow() {
    // Shows the same reused About frame and also prints its text to standard output.
    aboutFrame.setVisible(true);
    System.out.println(FRAME_HEADER);
    System.out.println("(c) Exemplar Labs, 2009-2010. ");
  }

  /**
   * Shows Validation Details dialog.
   */
  private static void showValidationDetailsWindow() {
    // The text is built from the stored results, not by revalidating. For a comment row only the
    // comment result is listed. OK counts as no issue, WARN as a warning and any other value as an
    // error.
    validationFrame.setVisible(true);
    // Fields are listed in a fixed order, path, type, instance, notification, max notification,
    // initidx, setidx, getidx, reboot, access list and default value, one line each, for example
    // "Path: [WARN] " followed by the reason. An all-OK row gives empty text.
    StringBuffer buf = new StringBuffer();
    if (currentData instanceof CommentItem) {
      if (commentValidation.getValid() != Validator.OK) {
        buf.append("Commemt: ");
        buf.append(commentValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(commentValidation.getReason());
        buf.append("\n");
      }
    } else {
      if (pathValidation.getValid() != Validator.OK) {
        buf.append("Path: ");
        buf.append(pathValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(pathValidation.getReason());
        buf.append("\n");
      }
      if (typeValidation.getValid() != Validator.OK) {
        buf.append("Type: ");
        buf.append(typeValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(typeValidation.getReason());
        buf.append("\n");
      }
      if (instanceValidation.getValid() != Validator.OK) {
        buf.append("Instance: ");
        buf.append(instanceValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(instanceValidation.getReason());
        buf.append("\n");
      }
      if (notificationValidation.getValid() != Validator.OK) {
        buf.append("Notification: ");
        buf.append(notificationValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(notificationValidation.getReason());
        buf.append("\n");
      }
      if (maxNotificationValidation.getValid() != Validator.OK) {
        buf.append("MaxNitification: ");
        buf.append(maxNotificationValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(maxNotificationValidation.getReason());
        buf.append("\n");
      }
      if (initIdxValidation.getValid() != Validator.OK) {
        buf.append("InitIdx: ");
        buf.append(initIdxValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(initIdxValidation.getReason());
        buf.append("\n");
      }
      if (setIdxValidation.getValid() != Validator.OK) {
        buf.append("SetIdx: ");
        buf.append(setIdxValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(setIdxValidation.getReason());
        buf.append("\n");
      }
      if (getIdxValidation.getValid() != Validator.OK) {
        buf.append("GetIdx: ");
        buf.append(getIdxValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(getIdxValidation.getReason());
        buf.append("\n");
      }
      if (rebootValidation.getValid() != Validator.OK) {
        buf.append("Reboot: ");
        buf.append(rebootValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(rebootValidation.getReason());
        buf.append("\n");
      }
      if (accessValidation.getValid() != Validator.OK) {
        buf.append("AccessList: ");
        buf.append(accessValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(accessValidation.getReason());
        buf.append("\n");
      }
      if (valueValidation.getValid() != Validator.OK) {
        buf.append("DefaultValue: ");
        buf.append(valueValidation.getValid() == Validator.WARN ? "[WARN] " : "[ERROR] ");
        buf.append(valueValidation.getReason());
        buf.append("\n");
      }
    }
    // The window is already visible at this point; setting the text replaces anything shown for an
    // earlier row.
    detailsArea.setText(buf.toString());
  }

  /**
   * Method for copying selected parameters/comment from the list.
   */
  private static void copySelectedRow() {
    // Only the selected row can be copied; with no selection a message goes to standard output and
    // the clipboard is unchanged.
    int selectedIndex = parameterList.getSelectedIndex();
    if (selectedIndex != -1) {
      Object data = dataList.get(selectedIndex);
      if (data instanceof CommentItem) {
        // The clone is taken at copy time, so later edits to the source row do not change what is
        // pasted.
        copiedData = ((CommentItem)data).clone();
      } else {
        copiedData = ((ParameterItem)data).clone();
      }
      // Paste becomes available as soon as something is copied.
      pasteMenuItem.setEnabled(true);
    } else {
      System.out.println("copySelectedRow selectedIndex == -1");
    }
  }

  /**
   * Method for pasting parameters/comment copied earlier into current list
   * selection.
   */
  private static void pasteSelectedRow() {
    // Each paste clones copiedData again, so pasting twice gives two independent rows that can be
    // edited separately.
    int selectedIndex = parameterList.getSelectedIndex();
    Object data = null;
    if (copiedData instanceof CommentItem) {
      data = ((CommentItem)copiedData).clone();
    } else {
      data = ((ParameterItem)copiedData).clone();
    }
    if (copiedData != null) {
      // The pasted row goes right after the selection. For example, with three rows and index 0
      // selected it lands at index 1, while with the last row or no row selected it is appended.
      if (selectedIndex != -1 && selectedIndex + 1 < dataList.size()) {
        dataList.add(selectedIndex + 1, data);
      } else {
        dataList.addElement(data);
      }
    }
  }
}

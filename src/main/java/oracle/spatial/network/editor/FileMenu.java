/*
 * Builds the editor's File menu and the modal dialogs behind it, which move a network between the
 * canvas, a database connection and serialized files. Shared state lives in the fields: the
 * connect dialog fills the host, port, SID, driver, username, password and connection, and the
 * read and drop dialogs later show those values disabled and use the same open connection. The
 * database items start disabled, are switched on by a successful connect and are switched off by
 * disconnect, so the read, write and drop paths normally run with a live connection. Loading from
 * either source is handed to NetworkLoadingThread with a database or file loading method. Writing
 * and dropping run on the calling thread through NetworkManager.
 */
package oracle.spatial.network.editor;

import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.jdbc.OracleDriver;
import oracle.spatial.network.Network;
import oracle.spatial.network.NetworkManager;
import oracle.spatial.util.Util;

/**
 * This class represents the <b><i>File</i></b> menu for the Network Data Model Editor.
 *
 */
public class FileMenu extends JMenu
{
  /**
   * Main editor frame. It supplies the menu colour, default connection values, the canvas holding
   * the current network, and the status-message and panel-reset methods that the handlers call.
   */
  NetworkEditor rootFrame = null;
  /**
   * Connection values remembered between dialogs. The connect dialog seeds each one from the frame
   * only while it is still null, and its OK handler overwrites them with the trimmed field text,
   * so later dialogs show what was last typed.
   */
  String dbHost = null;
  String dbPort = null;
  String dbSID = null;
  String jdbcDriver = null;
  String dbUsername = null;
  /**
   * Unlike the other connection values, the password is stored only after a connect succeeds. The
   * host, port, SID, driver and username are stored before the attempt.
   */
  String dbPassword = null;
  /**
   * Live JDBC connection shared by every database query, workspace switch, write and drop in this
   * menu. It is null until a connect succeeds and is set back to null when disconnect closes it
   * without error.
   */
  Connection connection = null;
  /**
   * Name of the network most recently picked in the read dialog's network list, set by one of that
   * list's listeners.
   */
  String networkName = null;
  /**
   * Constraints read through NetworkManager each time the connect dialog closes. It is null when
   * that read throws.
   */
  HashMap constraintMap = null;
  /**
   * Menu items are kept as fields so that the connect OK handler and the disconnect handler can
   * enable or disable the database items together.
   */
  JMenuItem connectToDatabaseMenuItem;
  JMenuItem disconnectFromDatabaseMenuItem;
  JMenuItem readFromDatabaseMenuItem;
  JMenuItem writeToDatabaseMenuItem;
  JMenuItem dropFromDatabaseMenuItem;
  JMenuItem readFromFileMenuItem;
  JMenuItem writeToFileMenuItem;
  JMenuItem exitMenuItem;

  /**
   * Constructor.
   * 
   * @param rootFrame  The main application frame
   */
  public FileMenu(NetworkEditor rootFrame)
  {
    super("File");
    this.rootFrame = rootFrame;

    // The frame is dereferenced straight away for its colour, so a null frame fails here during
    // construction.
    setBackground(this.rootFrame.oracleBlue);
    setForeground(Color.white);

    // 
    // Create a menu item to allow the user to connect to a database.
    // 

    connectToDatabaseMenuItem = new JMenuItem("Connect to database...");
    // The connect dialog is modal, so createAndShowConnectToDatabaseDialog returns only after the
    // dialog is closed. The constraint read then sees the connection the OK handler just set, or
    // the earlier value if the user cancelled or the connect failed. Because getNetworkConstraints
    // catches everything, a failed read only leaves constraintMap null.
    connectToDatabaseMenuItem.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
              createAndShowConnectToDatabaseDialog();
              constraintMap = getNetworkConstraints(connection);
          }
        });
    add(connectToDatabaseMenuItem);
    // Connect is the only database item enabled at start. The disconnect, read, write and drop
    // items stay disabled until the connect OK handler succeeds.
    connectToDatabaseMenuItem.setEnabled(true);
    
    disconnectFromDatabaseMenuItem = new JMenuItem("Disconnect from database");
    disconnectFromDatabaseMenuItem.addActionListener(
        new ActionListener()
        {
          // Errors from close are swallowed, so the menu items below are reset to the disconnected
          // state whatever close does.
          public void actionPerformed(ActionEvent ev)
          {
            try
            {
              if( connection != null)
              {
                connection.close();
                connection = null;
              }
            }
            catch(Exception e)
            {
            }
            // Mirrors the enabling done after a successful connect: afterwards only Connect among
            // the database items is usable.
            connectToDatabaseMenuItem.setEnabled(true);
            disconnectFromDatabaseMenuItem.setEnabled(false);
            readFromDatabaseMenuItem.setEnabled(false);
            writeToDatabaseMenuItem.setEnabled(false);
            dropFromDatabaseMenuItem.setEnabled(false);
          }
        });
    add(disconnectFromDatabaseMenuItem);
    disconnectFromDatabaseMenuItem.setEnabled(false);


    addSeparator();
    
    // 
    // Create a menu item to allow the user to read a network from a database.
    // 

    readFromDatabaseMenuItem = new JMenuItem("Read network from database...");
    readFromDatabaseMenuItem.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            // Asks before replacing unsaved edits. showOptionDialog returns 0, which equals
            // YES_OPTION, only for the first button, so the second button or closing the window
            // (CLOSED_OPTION, -1) both cancel the load. A missing or unmodified network skips the
            // question.
            Network network = FileMenu.this.rootFrame.canvasPanel.getNetwork();
            if ((network != null) &&
                 (network.isModified()) &&
                 (JOptionPane.showOptionDialog(FileMenu.this.rootFrame,
                      "Network " + network.getName() + " has changes that have not been saved to the database.\n" +
                      "Are you sure you want to load a new network and lose any changes?",
                      "Possible Loss of Changes",
                      JOptionPane.YES_NO_CANCEL_OPTION,
                      JOptionPane.WARNING_MESSAGE,
                      null,
                      new String[] { "Yes - it's ok to lose changes.", "No - let me go back to save changes." },
                      "No - let me go back to save changes.")
                          != JOptionPane.YES_OPTION))
            {
              // On cancel nothing is loaded, and the current network and its changes stay on the
              // canvas.
              FileMenu.this.rootFrame.displayNonImmediateStatusMessage("Load network from database cancelled.");
            }
            else
            {
              createAndShowReadFromDatabaseDialog();
            }
          }
        });
    add(readFromDatabaseMenuItem);
    // Disabled until a connection exists, like the write and drop items below.
    readFromDatabaseMenuItem.setEnabled(false);

    // 
    // Create a menu item to allow the user to write a network to a database.
    // 

    writeToDatabaseMenuItem = new JMenuItem("Write current network to database");
    writeToDatabaseMenuItem.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            // The handler runs on the Swing event thread, so the interface waits while the network
            // is written.
            processWriteToDatabaseRequest();
          }
        });
    add(writeToDatabaseMenuItem);
    writeToDatabaseMenuItem.setEnabled(false);

    // 
    // Create a menu item to allow the user to drop (delete) a network from a database.
    // 

    dropFromDatabaseMenuItem = new JMenuItem("Drop network from database...");
    dropFromDatabaseMenuItem.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
              createAndShowDropFromDatabaseDialog();
          }
        });
    add(dropFromDatabaseMenuItem);
    dropFromDatabaseMenuItem.setEnabled(false);

    addSeparator();

    // 
    // Create menu items to allow the user to read a network from a file and write one to a file.
    // 

    readFromFileMenuItem = new JMenuItem("Read network from file...");
    // The file items need no database, so they stay enabled from the start and are never toggled
    // by connect or disconnect.
    readFromFileMenuItem.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            processReadFromFileRequest();
          }
        });
    add(readFromFileMenuItem);

    writeToFileMenuItem = new JMenuItem("Write current network to file...");
    writeToFileMenuItem.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            processWriteToFileRequest();
          }
        });
    add(writeToFileMenuItem);

    addSeparator();
    
    // 
    // Create a menu item to allow the user to exit the program.
    // 

    exitMenuItem = new JMenuItem("Exit Network Data Model Editor");
    exitMenuItem.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            // Asks for confirmation before the process ends.
            confirmUserDesireToExit();
          }
        });
    add(exitMenuItem);

  }

  // This method activates a dialog box where the user enters the connection
  // information and then connects to the database.
  private void createAndShowConnectToDatabaseDialog()
  {
    // The third argument makes the dialog modal, so the final setVisible(true) blocks the caller
    // until OK or Cancel disposes it.
    final JDialog     dialog = new JDialog(this.rootFrame, "Connect to database", true);

    final Container         contentPane     = dialog.getContentPane();
    // The pixel examples in the dialogs below assume zero insets.
    final Insets            insets          = contentPane.getInsets();

    // Null layout: every control is placed by setBounds using pixel arithmetic. Row k sits at y =
    // entryHeight*k + labelLeft + insets.top + labelGap*k. With zero insets row 3 is at 20*3 + 10
    // + 0 + 10*3 = 100.
    contentPane.setLayout(null);

    //
    // Database host
    //

    final JLabel                  dbHostLabel           = new JLabel("Database Host: ");
    contentPane.add(dbHostLabel);
    // Second-column controls start at leftIndent + labelWidth + 20 and are entryWidth wide. With
    // zero insets that gives x = 10 + 160 + 20 = 190 and a width of 160 + 20 = 180.
    int buttonGap = 20;
    int labelLeft = 10;
    int labelGap  = 10;
    int leftIndent = 10 + insets.left;
    int labelWidth = 160;
    int labelHeight = 20;
    int entryWidth = labelWidth + 20;
    int entryHeight = labelHeight;

    // The first label uses labelLeft + insets.left for x rather than leftIndent. Both equal 10
    // plus the left inset, so the label column lines up with the rows below.
    dbHostLabel.setBounds(labelLeft + insets.left,
                          labelLeft + insets.top,
                          labelWidth,
                          labelHeight);
    final JTextField         dbHostTextField        = new JTextField();
    contentPane.add(dbHostTextField);
    dbHostTextField.setBounds(leftIndent + labelWidth + 20,
                              labelLeft + insets.top,
                              entryWidth,
                              labelHeight);
    // Frame values only seed fields that are still null. Once the user has typed a host, it
    // survives later openings of this dialog instead of being reset from the frame.
    if (this.rootFrame.getHost() != null && dbHost == null)
    {
      dbHost = this.rootFrame.getHost();
    }
    if (dbHost != null)
      dbHostTextField.setText(dbHost);

    //
    // Database Port
    //

    final JLabel             dbPortLabel        = new JLabel("Database Port: ");
    contentPane.add(dbPortLabel);
    dbPortLabel.setBounds(leftIndent,
                          (entryHeight * 1) + labelLeft + insets.top + labelGap,
                          labelWidth,
                          labelHeight);
    final JTextField         dbPortTextField       = new JTextField();
    contentPane.add(dbPortTextField);
    dbPortTextField.setBounds(leftIndent + labelWidth + 20,
                              (entryHeight * 1) + labelLeft + insets.top + labelGap,
                              entryWidth,
                              labelHeight);
    // Same seeding rule as the host: the frame's port fills dbPort only while dbPort is null.
    if (this.rootFrame.getPort() != null && dbPort == null)
    {
      dbPort = this.rootFrame.getPort();
    }
    if (dbPort != null)
      dbPortTextField.setText(dbPort);
    
    //
    // Database SID (System Identifer)
    //

    final JLabel             dbSIDLabel        = new JLabel("SID or /ServiceName: ");
    // A leading slash typed in this field makes the OK handler build the URL with a service name
    // instead of a SID.
    contentPane.add(dbSIDLabel);
    dbSIDLabel.setBounds(leftIndent,
                         (entryHeight * 2) + labelLeft + insets.top + (labelGap * 2),
                         labelWidth,
                         labelHeight);
    final JTextField         dbSIDTextField       = new JTextField();
    contentPane.add(dbSIDTextField);
    dbSIDTextField.setBounds(leftIndent + labelWidth + 20,
                             (entryHeight * 2) + labelLeft + insets.top + (labelGap * 2),
                             entryWidth,
                             labelHeight);
    if (this.rootFrame.getSID() != null && dbSID == null)
    {
      dbSID = this.rootFrame.getSID();
    }
    if (dbSID != null)
      dbSIDTextField.setText(dbSID);

    //
    // JDBC Driver
    //

    final JLabel            jdbcDriverLabel     = new JLabel("JDBC Driver Mode: ");
    contentPane.add(jdbcDriverLabel);
    jdbcDriverLabel.setBounds(leftIndent,
                              (entryHeight * 3) + labelLeft + insets.top + (labelGap * 3),
                              labelWidth,
                              labelHeight);
    final JComboBox      jdbcDriverComboBox       = new JComboBox();
    contentPane.add(jdbcDriverComboBox);
    jdbcDriverComboBox.setBounds(leftIndent + labelWidth + 20,
                                 (entryHeight * 3) + labelLeft + insets.top + (labelGap * 3),
                                 entryWidth,
                                 labelHeight);
    jdbcDriverComboBox.setFont(dbHostTextField.getFont());
    jdbcDriverComboBox.addItem("thin");
    jdbcDriverComboBox.addItem("oci");
    // The driver mode text becomes the sub-protocol after jdbc:oracle:, and only the two listed
    // values are offered. thin is selected when no value is remembered or supplied by the frame.
    if (this.rootFrame.getDriver() != null && jdbcDriver == null)
    {
      jdbcDriver = this.rootFrame.getDriver();
    }
    if (jdbcDriver != null)
      jdbcDriverComboBox.setSelectedItem(jdbcDriver);
    else
      jdbcDriverComboBox.setSelectedItem("thin");
    //
    // Username
    //
    
    final JLabel            usernameLabel       = new JLabel("Username: ");
    contentPane.add(usernameLabel);
    usernameLabel.setBounds(leftIndent,
                            (entryHeight * 4) + labelLeft + insets.top + (labelGap * 4),
                             labelWidth,
                             labelHeight);
    final JTextField       usernameTextField      = new JTextField();
    contentPane.add(usernameTextField);
    usernameTextField.setBounds(leftIndent + labelWidth + 20,
                                (entryHeight * 4) + labelLeft + insets.top + (labelGap * 4),
                                entryWidth,
                                labelHeight);
    // Same seeding rule for the username.
    if (this.rootFrame.getUser() != null  && dbUsername == null)
    {
      dbUsername = this.rootFrame.getUser();
    }
    if (dbUsername != null)
      usernameTextField.setText(dbUsername);
    //
    // Password
    //

    final JLabel            passwordLabel       = new JLabel("Password: ");
    contentPane.add(passwordLabel);
    passwordLabel.setBounds(leftIndent,
                            (entryHeight * 5) + labelLeft + insets.top + (labelGap * 5),
                             labelWidth,
                             labelHeight);
    final JPasswordField   passwordfield      = new JPasswordField();
    contentPane.add(passwordfield);
    passwordfield.setBounds(leftIndent + labelWidth + 20,
                               (entryHeight * 5) + labelLeft + insets.top + (labelGap * 5),
                               entryWidth,
                               labelHeight);
    // The frame's password seeds the field only while no password has been stored by a successful
    // connect.
    if (this.rootFrame.getPassword() != null && dbPassword == null)
    {
      dbPassword = this.rootFrame.getPassword();
    }
    if (dbPassword != null)
      passwordfield.setText(dbPassword);

    // Pushes the pre-filled values, not yet edited by the user, back to the frame. Any of them may
    // still be null here. The OK handler does not call this again with the edited values.
    this.rootFrame.setConnectionInfo(dbHost, dbPort,dbSID, jdbcDriver, dbUsername, dbPassword);

    final JButton okButton = new JButton("OK");
    contentPane.add(okButton);
    // The buttons sit on row 6 but with seven label gaps, which adds 10 extra pixels of space.
    // With zero insets y = 120 + 10 + 70 = 200, and Cancel starts 70 + 20 pixels to the right of
    // OK.
    okButton.setBounds(leftIndent + labelWidth + 20,
                               (entryHeight * 6) + labelLeft + insets.top + (labelGap * 7),
                               70,
                               35);
    okButton.addActionListener(new ActionListener()
           {
             public void actionPerformed(ActionEvent e)
             {
               try
               {
                 // Builds a full connect descriptor rather than host:port:sid. For example, driver
                 // thin, host dbhost, port 1521 and SID X give
                 // jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(HOST=dbhost)(PROTOCOL=tcp)(PORT=1521)))(CONNECT_DATA=(SID=X))).
                 String jdbc_url = "jdbc:oracle:" + jdbcDriverComboBox.getSelectedItem() +":@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(HOST="
                     + dbHostTextField.getText().trim() + ")(PROTOCOL=tcp)(PORT="
                     + dbPortTextField.getText().trim() + ")))(CONNECT_DATA=(SID="
                     + dbSIDTextField.getText().trim() + ")))";
                 // The typed values are stored before the connect is attempted, so a failed
                 // attempt still keeps them for the next opening of the dialog.
                 dbHost = dbHostTextField.getText().trim();
                 dbPort = dbPortTextField.getText().trim();
                 dbSID = dbSIDTextField.getText().trim();                 
                 jdbcDriver = (String) jdbcDriverComboBox.getSelectedItem();
                 dbUsername = usernameTextField.getText().trim();
                 // A value such as /sales switches the descriptor to SERVICE_NAME=sales. replace
                 // removes every slash, not just the leading one. dbSID keeps the slash, so the
                 // next dialog shows it again and picks the service-name form again.
                 if( dbSID.startsWith("/"))
                 {
                   jdbc_url = "jdbc:oracle:" + jdbcDriverComboBox.getSelectedItem() +":@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(HOST="
                   + dbHostTextField.getText().trim() + ")(PROTOCOL=tcp)(PORT="
                   + dbPortTextField.getText().trim() + ")))(CONNECT_DATA=(SERVICE_NAME="
                   + dbSIDTextField.getText().trim().replace("/", "") + ")))";                   
                 }
                 // The driver is registered each time OK is pressed, before DriverManager is asked
                 // for the connection.
                 DriverManager.registerDriver(new OracleDriver());
                 // Connect is disabled while a connection is open, so this normally fills a null
                 // field. If getConnection throws, the field keeps its earlier value.
                 connection = DriverManager.getConnection(jdbc_url, 
                    usernameTextField.getText().trim(),
                    new String(passwordfield.getPassword()).trim());
                 dbPassword = new String(passwordfield.getPassword()).trim(); 
                 // The dialog closes only after a successful connect. Then the database items are
                 // enabled and Connect is disabled, the reverse of what disconnect does.
                 dialog.setVisible(false);
                 dialog.dispose();
                 connectToDatabaseMenuItem.setEnabled(false);
                 disconnectFromDatabaseMenuItem.setEnabled(true);
                 readFromDatabaseMenuItem.setEnabled(true);
                 writeToDatabaseMenuItem.setEnabled(true);
                 dropFromDatabaseMenuItem.setEnabled(true);
                 FileMenu.this.rootFrame.displayImmediateStatusMessage("Database connection established.");
               }
               catch (Throwable t)
               {
                 // On any failure the dialog is closed and the exception text is shown. The menu
                 // items keep their previous state, so the user must choose Connect again to
                 // retry.
                 dialog.setVisible(false);
                 dialog.dispose();
                 JOptionPane.showMessageDialog(rootFrame, "" +
                     t.toString() + ": \n" + t.getMessage(), 
                     "Error attempting to connect to database", JOptionPane.ERROR_MESSAGE);                  
               }             
             }
             });
    final JButton cancelButton = new JButton("Cancel");
    contentPane.add(cancelButton);
    cancelButton.setBounds(leftIndent + labelWidth + 20 + 70 + buttonGap,
                               (entryHeight * 6) + labelLeft + insets.top + (labelGap * 7),
                               90,
                               35);
    cancelButton.addActionListener(new ActionListener()
           {
             public void actionPerformed(ActionEvent e)
             {
               // Cancel discards the edits. The remembered values stay as they were when the
               // dialog was built, including any values just seeded from the frame.
               dialog.setVisible(false);
               dialog.dispose();
             }
             });
    // Size the dialog and center it over the main frame.
    dialog.setSize(leftIndent + labelWidth + 20 + entryWidth +
                       20 + insets.right,
                   entryHeight * 7  + (labelLeft * 4)+
                       insets.top + insets.bottom + 100);
    // Centres the dialog over the frame. A frame at (100, 50) sized 1000 by 800 and a 390 by 280
    // dialog give (100 + 500 - 195, 50 + 400 - 140) = (405, 310). With zero insets, setSize above
    // gives 10 + 160 + 20 + 180 + 20 = 390 wide and 20*7 + 40 + 100 = 280 tall.
    dialog.setLocation((this.rootFrame.getLocation()).x + (this.rootFrame.getWidth() / 2) - dialog.getWidth()/2,
                    (this.rootFrame.getLocation()).y + (this.rootFrame.getHeight() / 2) - dialog.getHeight()/2);
    dialog.setResizable(false);   
    // Blocks here until one of the buttons disposes the dialog.
    dialog.setVisible(true);
    
  }
  
  // This method activates a dialog box where the user can choose a network
  // to read.  It then creates the thread for the running of the DatabaseNetworkLoadingMethod and starts
  // running that thread.
  private void createAndShowReadFromDatabaseDialog()
  {
    // Modal like the connect dialog. The connection fields are only displayed, disabled, and every
    // query here uses the connection field.
    final JDialog     dialog = new JDialog(this.rootFrame, "Read network from database", true);

    final Container         contentPane     = dialog.getContentPane();
    final Insets            insets          = contentPane.getInsets();

    contentPane.setLayout(null);

    //
    // Database host
    //

    final JLabel                  dbHostLabel           = new JLabel("Database Host: ");
    contentPane.add(dbHostLabel);
    int buttonGap = 20;
    int labelLeft = 10;
    int labelGap  = 10;
    int leftIndent = 10 + insets.left;
    // The label column is wider than in the connect dialog: the second column sits at x = 10 + 180
    // + 20 = 210 with zero insets.
    int labelWidth = 180;
    int labelHeight = 20;
    int entryWidth = 180;
    int entryHeight = labelHeight;

    dbHostLabel.setBounds(labelLeft + insets.left,
                          labelLeft + insets.top,
                          labelWidth,
                          labelHeight);
    final JTextField         dbHostTextField        = new JTextField();
    contentPane.add(dbHostTextField);
    dbHostTextField.setBounds(leftIndent + labelWidth + 20,
                              labelLeft + insets.top,
                              entryWidth,
                              labelHeight);
    if (dbHost != null)
      dbHostTextField.setText(dbHost);
    // Connection details are shown for reference only. The read uses the connection already open,
    // not these fields.
    dbHostTextField.setEnabled(false);

    //
    // Database Port
    //

    final JLabel             dbPortLabel        = new JLabel("Database Port: ");
    contentPane.add(dbPortLabel);
    dbPortLabel.setBounds(leftIndent,
                          (entryHeight * 1) + labelLeft + insets.top + labelGap,
                          labelWidth,
                          labelHeight);
    final JTextField         dbPortTextField       = new JTextField();
    contentPane.add(dbPortTextField);
    dbPortTextField.setBounds(leftIndent + labelWidth + 20,
                              (entryHeight * 1) + labelLeft + insets.top + labelGap,
                              entryWidth,
                              labelHeight);
    if (dbPort != null)
      dbPortTextField.setText(dbPort);
    dbPortTextField.setEnabled(false);
    //
    // Database SID
    //

    final JLabel             dbSIDLabel        = new JLabel("Database SID: ");
    contentPane.add(dbSIDLabel);
    dbSIDLabel.setBounds(leftIndent,
                         (entryHeight * 2) + labelLeft + insets.top + labelGap * 2,
                         labelWidth,
                         labelHeight);
    final JTextField         dbSIDTextField       = new JTextField();
    contentPane.add(dbSIDTextField);
    dbSIDTextField.setBounds(leftIndent + labelWidth + 20,
                             (entryHeight * 2) + labelLeft + insets.top + labelGap * 2,
                             entryWidth,
                             labelHeight);
    if (dbSID != null)
      dbSIDTextField.setText(dbSID);
    dbSIDTextField.setEnabled(false);

    //
    // JDBC Driver
    //

    final JLabel            jdbcDriverLabel     = new JLabel("JDBC Driver Mode: ");
    contentPane.add(jdbcDriverLabel);
    jdbcDriverLabel.setBounds(leftIndent,
                              (entryHeight * 3) + labelLeft + insets.top + labelGap * 3,
                              labelWidth,
                              labelHeight);
    final JComboBox      jdbcDriverComboBox       = new JComboBox();
    contentPane.add(jdbcDriverComboBox);
    jdbcDriverComboBox.setBounds(leftIndent + labelWidth + 20,
                                 (entryHeight * 3) + labelLeft + insets.top + labelGap * 3,
                                 entryWidth,
                                 labelHeight);
    jdbcDriverComboBox.setFont(dbHostTextField.getFont());
    jdbcDriverComboBox.addItem("thin");
    jdbcDriverComboBox.addItem("oci");
    if (jdbcDriver != null)
      jdbcDriverComboBox.setSelectedItem(jdbcDriver);
    else
      jdbcDriverComboBox.setSelectedItem("thin");
    // The driver combo is disabled for the same reason: it only reports the mode used when
    // connecting.
    jdbcDriverComboBox.setEnabled(false);

    //
    // Username
    //
    
    final JLabel            usernameLabel       = new JLabel("Username: ");
    contentPane.add(usernameLabel);
    usernameLabel.setBounds(leftIndent,
                            (entryHeight * 4) + labelLeft + insets.top + labelGap * 4,
                             labelWidth,
                             labelHeight);
    final JTextField       usernameTextField      = new JTextField();
    contentPane.add(usernameTextField);
    usernameTextField.setBounds(leftIndent + labelWidth + 20,
                                (entryHeight * 4) + labelLeft + insets.top + labelGap * 4,
                                entryWidth,
                                labelHeight);
    if (dbUsername != null)
      usernameTextField.setText(dbUsername);
    usernameTextField.setEnabled(false);
    //
    // Password
    //

    final JLabel            passwordLabel       = new JLabel("Password: ");
    contentPane.add(passwordLabel);
    passwordLabel.setBounds(leftIndent,
                            (entryHeight * 5) + labelLeft + insets.top + labelGap * 5,
                             labelWidth,
                             labelHeight);
    final JPasswordField   passwordfield      = new JPasswordField();
    contentPane.add(passwordfield);
    passwordfield.setBounds(leftIndent + labelWidth + 20,
                               (entryHeight * 5) + labelLeft + insets.top + labelGap * 5,
                               entryWidth,
                               labelHeight);
    if (dbPassword != null)
      passwordfield.setText(dbPassword);
    // The password field is filled from dbPassword but cannot be edited here.
    passwordfield.setEnabled(false);
    
    //
    // Network name
    //

    final JLabel             networkNameLabel       = new JLabel("Network Name: ");
    contentPane.add(networkNameLabel);
    networkNameLabel.setBounds(leftIndent,
                               (entryHeight * 6) + labelLeft + insets.top + labelGap * 6,
                               labelWidth,
                               labelHeight);
    final JComboBox         networkNameComboBox   = new JComboBox();
    contentPane.add(networkNameComboBox);
    networkNameComboBox.setBounds(leftIndent + labelWidth + 20,
                                  (entryHeight * 6) + labelLeft + insets.top + labelGap * 6,
                                  entryWidth,
                                  labelHeight);

    // Index 0 is a placeholder, so list index i maps to networkNames[i - 1] in every listener and
    // handler below.
    networkNameComboBox.addItem("SELECT NETWORK NAME");    
    // Queried while the dialog is still being built. A null result, meaning the query failed, or
    // an empty one returns before the dialog is ever shown.
    final String[] networkNames = getNetworkNamesInSchema(connection);
    if(networkNames == null || networkNames.length == 0)
    {
      // The dialog is not yet visible at this point, so disposing it only releases it.
      dialog.setVisible(false);
      dialog.dispose();
      JOptionPane.showMessageDialog(rootFrame, "" +
          "No networks in schema "+ dbUsername +"!", 
          "No networks found!", JOptionPane.ERROR_MESSAGE);                    
      return;
    }
    for(int i=0; i< networkNames.length; i++)
    {
      networkNameComboBox.addItem(networkNames[i]);
    }
    // The listeners are attached after this call, so selecting the placeholder here triggers none
    // of them.
    networkNameComboBox.setSelectedIndex(0);

    //
    // SQL Node Filter
    //
    final JTextField
        sqlNodeFilterTextField = new JTextField();
    final JLabel
      sqlNodeFilterLabel     = new JLabel("SQL Node Filter: ");
    
    // Several listeners are attached to the network list. Each one toggles its own group of
    // controls when the selection moves off the placeholder or back to it. This one shows and
    // enables the node filter, whose trimmed text the OK handler passes on.
    networkNameComboBox.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            if(networkNameComboBox.getSelectedIndex() != 0)
            { 
              sqlNodeFilterLabel.setVisible(true);
              sqlNodeFilterTextField.setVisible(true);
              sqlNodeFilterTextField.setEnabled(true);
            }
            else
            {
              sqlNodeFilterTextField.setVisible(false);
              sqlNodeFilterLabel.setVisible(false);
            }
          }
        });
    contentPane.add(sqlNodeFilterLabel);
    // Vertical order is fixed by the row numbers, not by creation order: node filter on row 7,
    // link filter on row 8, links-within-node-set on row 9, read-only on row 10, workspace on row
    // 11, savepoint on row 12 and partition ID on row 13.
    sqlNodeFilterLabel.setBounds(leftIndent,
                                 (entryHeight * 7) + labelLeft + insets.top + labelGap * 7,
                                 labelWidth,
                                 labelHeight);
    sqlNodeFilterLabel.setVisible(false);
    
    sqlNodeFilterTextField.setVisible(false);    
    contentPane.add(sqlNodeFilterTextField);
    sqlNodeFilterTextField.setBounds(leftIndent + labelWidth + 20,
                                     (entryHeight * 7) + labelLeft + insets.top + labelGap * 7,
                                     entryWidth,
                                     labelHeight);
    sqlNodeFilterTextField.setEnabled(false);
    
    //
    // SQL Link Filter
    //
    final JTextField
        sqlLinkFilterTextField = new JTextField();
    final JLabel
    sqlLinkFilterLabel     = new JLabel("SQL Link Filter: ");
    
    // Same show and hide pattern as the node filter, for the link filter on row 8.
    networkNameComboBox.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            if(networkNameComboBox.getSelectedIndex() != 0)
            { 
              sqlLinkFilterLabel.setVisible(true);
              sqlLinkFilterTextField.setVisible(true);
              sqlLinkFilterTextField.setEnabled(true);
            }
            else
            {
              sqlLinkFilterTextField.setVisible(false);
              sqlLinkFilterLabel.setVisible(false);
            }
          }
        });
    contentPane.add(sqlLinkFilterLabel);
    sqlLinkFilterLabel.setBounds(leftIndent,
                                 (entryHeight * 8) + labelLeft + insets.top + labelGap * 8,
                                 labelWidth,
                                 labelHeight);
    sqlLinkFilterLabel.setVisible(false);
    
    sqlLinkFilterTextField.setVisible(false);    
    contentPane.add(sqlLinkFilterTextField);
    sqlLinkFilterTextField.setBounds(leftIndent + labelWidth + 20,
                                     (entryHeight * 8) + labelLeft + insets.top + labelGap * 8,
                                     entryWidth,
                                     labelHeight);
    sqlLinkFilterTextField.setEnabled(false);

    //
    // Links waithin Node Set
    //

    final JCheckBox 
      linksWithinNodeSetCheckBox      = new JCheckBox();
    final JLabel 
      linksWithinNodeSetLabel         = new JLabel("Links within Node Set ");
    linksWithinNodeSetLabel.setToolTipText("All links are within the given node set?");
    contentPane.add(linksWithinNodeSetLabel);
    linksWithinNodeSetLabel.setBounds(leftIndent,
                         (entryHeight * 9) + labelLeft + insets.top + labelGap * 9,
                         labelWidth,
                         labelHeight);
    linksWithinNodeSetLabel.setVisible(false);

    linksWithinNodeSetCheckBox.setVisible(false);    
    contentPane.add(linksWithinNodeSetCheckBox);
    // The check box gets the full entry width although it only draws a small box at the left.
    linksWithinNodeSetCheckBox.setBounds(leftIndent + labelWidth + 20,
                             (entryHeight * 9) + labelLeft + insets.top + labelGap * 9,
                             entryWidth,
                             labelHeight);
    // The box is enabled and checked only when a network is chosen. Its state is passed unchanged
    // to the loading method.
    linksWithinNodeSetCheckBox.setEnabled(false);
    
    //
    //Partition Identifier
    //
    final JTextField 
          dbPartitionIDTextField = new JTextField();
    final JLabel 
          dbPartitionIDLabel     = new JLabel("Partition ID: ");
    contentPane.add(dbPartitionIDLabel);
    contentPane.add(dbPartitionIDTextField);
    // Partition ID sits on row 13: with zero insets y = 260 + 10 + 130 = 400, below the savepoint
    // row although it is created earlier.
    dbPartitionIDLabel.setBounds(leftIndent,(entryHeight * 13) + labelLeft + insets.top + labelGap * 13,
                                 labelWidth,labelHeight);
    dbPartitionIDLabel.setVisible(false);
    
    dbPartitionIDTextField.setVisible(false);        
    dbPartitionIDTextField.setBounds(leftIndent + labelWidth + 20,(entryHeight * 13) + labelLeft + insets.top + labelGap * 13,
                                     entryWidth,labelHeight);
    // Shown only for partitioned networks by the last network-list listener. The OK handler checks
    // its text parses as an integer.
    dbPartitionIDTextField.setEnabled(false);
    
    //
    // Read Only
    //
    final JCheckBox 
      readOnlyCheckBox        = new JCheckBox();
    // Checked whenever a network is chosen. The OK handler passes the negation of its state to the
    // loading method.
    final JLabel 
      readOnlyLabel           = new JLabel("Read Only? ");
    readOnlyLabel.setToolTipText("Network is read-only?");
    contentPane.add(readOnlyLabel);
    readOnlyLabel.setBounds(leftIndent,
                         (entryHeight * 10) + labelLeft + insets.top + labelGap * 10,
                         labelWidth,
                         labelHeight);
    readOnlyLabel.setVisible(false);
    
    readOnlyCheckBox.setVisible(false);    
    contentPane.add(readOnlyCheckBox);
    readOnlyCheckBox.setBounds(leftIndent + labelWidth + 20,
                             (entryHeight * 10) + labelLeft + insets.top + labelGap * 10,
                             entryWidth,
                             labelHeight);
    readOnlyCheckBox.setEnabled(false);

    //
    //Workspace
    //
    final JLabel workspaceLabel = new JLabel("Workspace: ");
    contentPane.add(workspaceLabel);
    workspaceLabel.setBounds(leftIndent,
                             (entryHeight * 11) + labelLeft + insets.top + labelGap * 11,
                             labelWidth,
                             labelHeight);
    final JComboBox workspaceComboBox = new JComboBox();
    contentPane.add(workspaceComboBox);
    workspaceComboBox.setBounds(leftIndent + labelWidth + 20,
                               (entryHeight * 11) + labelLeft + insets.top + labelGap * 11,
                               entryWidth,
                               labelHeight);
    // Placeholder at index 0. The workspace names follow it, with LIVE always first because
    // getWorkspaces puts it there.
    workspaceComboBox.addItem("SELECT WORKSPACE");
    // Like the network lookup, a failed or empty workspace lookup closes the dialog before it is
    // shown.
    final String[] workspaceNames = getWorkspaces(connection);
    if(workspaceNames == null || workspaceNames.length == 0)
    {
      dialog.dispose();
      JOptionPane.showMessageDialog(rootFrame, "" +
          "No workspace in schema "+ dbUsername +"!", 
          "No workspace found!", JOptionPane.ERROR_MESSAGE);                    
      return;
    }
    for(int i=0; i< workspaceNames.length; i++)
    {
      workspaceComboBox.addItem(workspaceNames[i]);
    }
    workspaceComboBox.setSelectedIndex(0);
    // The workspace controls stay hidden until a network is chosen.
    workspaceLabel.setVisible(false);
    workspaceComboBox.setVisible(false);
    //
    //Savepoint
    //
    final JLabel savepointLabel = new JLabel("Savepoint: ");
    contentPane.add(savepointLabel);
    savepointLabel.setBounds(leftIndent,
                             (entryHeight * 12) + labelLeft + insets.top + labelGap * 12,
                             labelWidth,
                             labelHeight);
    final JComboBox savepointComboBox = new JComboBox();
    contentPane.add(savepointComboBox);
    savepointComboBox.setBounds(leftIndent + labelWidth + 20,
                               (entryHeight * 12) + labelLeft + insets.top + labelGap * 12,
                               entryWidth,
                               labelHeight);
    // Filled only when a workspace is picked. Until then it holds just the placeholder, so the OK
    // handler keeps the savepoint default.
    savepointComboBox.addItem("SELECT SAVEPOINT");
    savepointLabel.setVisible(false);
    savepointComboBox.setVisible(false);

    
    // Reveals the links-within and read-only boxes, resetting both to checked each time a network
    // is picked, and shows the workspace list. It then fetches the node table columns (what = 1)
    // and the link table columns (what = 2) for the filter tooltips. A node table with columns
    // NODE_ID and NODE_NAME gives the tooltip ( NODE_ID, NODE_NAME ).
    networkNameComboBox.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            if(networkNameComboBox.getSelectedIndex() != 0)
            { 
              String partitionIDString = "";
              linksWithinNodeSetCheckBox.setVisible(true);
              linksWithinNodeSetLabel.setVisible(true);
              linksWithinNodeSetCheckBox.setEnabled(true); 
              linksWithinNodeSetCheckBox.setSelected(true);
              
              workspaceLabel.setVisible(true);
              
              readOnlyCheckBox.setVisible(true);
              readOnlyLabel.setVisible(true);
              readOnlyCheckBox.setEnabled(true);
              readOnlyCheckBox.setSelected(true);
              workspaceComboBox.setVisible(true);
              
              String columnNames = getNetworkColumnNames(connection, networkNames[networkNameComboBox.getSelectedIndex()-1], 1);
              sqlNodeFilterLabel.setToolTipText("( "+columnNames +" )");          
              columnNames = getNetworkColumnNames(connection, networkNames[networkNameComboBox.getSelectedIndex()-1], 2);
              sqlLinkFilterLabel.setToolTipText("( "+columnNames +" )"); 
            }
            else
            {
              // Moving back to the placeholder hides the two check boxes and clears the filter
              // tooltips.
              linksWithinNodeSetCheckBox.setVisible(false);
              linksWithinNodeSetLabel.setVisible(false);
              readOnlyCheckBox.setVisible(false);
              readOnlyLabel.setVisible(false);
              sqlNodeFilterLabel.setToolTipText("");
              sqlLinkFilterLabel.setToolTipText("");
            }
          }
        });
    // Picking a workspace reloads the savepoint list for that workspace. When its query succeeds,
    // getSavepoints always starts the list with LATEST, so even a workspace without savepoints
    // gives one entry. Moving back to the placeholder hides the savepoint controls.
    workspaceComboBox.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            if(workspaceComboBox.getSelectedIndex() != 0)
            {
              // Subtracting 1 undoes the placeholder offset, so index 1 is LIVE.
              final String wsName = workspaceNames[workspaceComboBox.getSelectedIndex() - 1];
              final String[] savepointNames = getSavepoints(connection,wsName);
              // A null or empty result closes the whole read dialog, not just the savepoint list.
              if(savepointNames == null || savepointNames.length == 0)
              {
                dialog.dispose();
                JOptionPane.showMessageDialog(rootFrame, "" +
                    "No savepoint in schema "+ dbUsername +"!", 
                    "No savepoint found!", JOptionPane.ERROR_MESSAGE);                    
                return;
              }
              // Entries from a previously picked workspace are cleared before refilling, and the
              // placeholder is re-added so it stays at index 0.
              savepointComboBox.removeAllItems();
              savepointComboBox.addItem("SELECT SAVEPOINT");
              for(int i=0; i< savepointNames.length; i++)
              {
                savepointComboBox.addItem(savepointNames[i]);
              }
              savepointComboBox.setSelectedIndex(0);
              savepointLabel.setVisible(true);
              savepointComboBox.setVisible(true);
            }
            else
            {
              savepointLabel.setVisible(false);
              savepointComboBox.setVisible(false);
            }
          }
        });
        // Records the chosen name in networkName and asks NetworkManager whether the network is
        // partitioned, showing the partition ID field only if it is. Switching to an unpartitioned
        // network also clears any typed ID so that none is sent. If the check throws, an error is
        // shown and the field keeps its previous state.
        networkNameComboBox.addActionListener(
            new ActionListener()
            {
              public void actionPerformed(ActionEvent ev)
              {
                if(networkNameComboBox.getSelectedIndex() != 0)
                {
                  networkName = networkNames[networkNameComboBox.getSelectedIndex()-1];
                  boolean isPartitionedParam = false;
                  try
                  {
                    isPartitionedParam = NetworkManager.isNetworkPartitioned(connection,
                                                       networkNames[networkNameComboBox.getSelectedIndex()-1]);
                    if(isPartitionedParam)
                    {
                      dbPartitionIDLabel.setVisible(true);
                      dbPartitionIDTextField.setVisible(true);
                      dbPartitionIDTextField.setEnabled(true);
                    }
                    else
                    {
                      dbPartitionIDLabel.setVisible(false);
                      dbPartitionIDTextField.setVisible(false);
                      dbPartitionIDTextField.setText("");
                    }
                  }
                  catch (Exception ex)
                  {
                    JOptionPane.showMessageDialog(rootFrame, ""
                                                  +"Invalid partition information!",
                                                   "Invalid format for Partition ID",
                                                   JOptionPane.ERROR_MESSAGE);
                    return;
                  }
                }
                else{
                  dbPartitionIDTextField.setVisible(false);
                  dbPartitionIDLabel.setVisible(false);
                }
              }
            });
    //
    // Buttons
    //

    final JButton okButton = new JButton("OK");
    contentPane.add(okButton);
    // OK and Cancel sit on row 14: with zero insets y = 280 + 10 + 140 = 430, inside the 520-pixel
    // dialog height set below.
    okButton.setBounds(leftIndent + labelWidth + 20,
                               (entryHeight * 14) + labelLeft + insets.top + labelGap * 14,
                               70,
                               35);
    okButton.addActionListener(new ActionListener()
           {
             public void actionPerformed(ActionEvent e)
             {
                // The dialog closes first, so every validation failure below ends the read and the
                // user must reopen the dialog to correct the input.
                dialog.setVisible(false);
                dialog.dispose();
                final String partitionID = dbPartitionIDTextField.getText().trim();
                final String sqlNodeFilter = sqlNodeFilterTextField.getText().trim();
                final String sqlLinkFilter = sqlLinkFilterTextField.getText().trim();
                // Blank partition text becomes null, meaning no partition was supplied.
                String clientSuppliedPartitionInfo = partitionID.equals("") ? null : partitionID;
                boolean clientSuppliedIsLinksWithinNodeSet = linksWithinNodeSetCheckBox.isSelected();
                boolean clientSuppliedUpdateFlag = readOnlyCheckBox.isSelected();
                try{
                    // Only checks that the text parses as an int: 12 passes and 12a fails. The
                    // trimmed string, not the parsed number, is passed on.
                    if(!partitionID.equals("")){
                      Integer.parseInt(partitionID);
                    }
                  }
                catch (NumberFormatException ex)
                {
                  JOptionPane.showMessageDialog(rootFrame, "" +
                      "Partition ID must be an integer!", 
                      "Invalid format for Partition ID", JOptionPane.ERROR_MESSAGE);
                  return;
                }
                // The network check comes after the partition check, so a bad partition ID is
                // reported even when no network is chosen.
                if(networkNameComboBox.getSelectedIndex() == 0)
                {
                  JOptionPane.showMessageDialog(rootFrame, 
                      "You did not select a valid network name!", 
                      "No network name selected!", JOptionPane.ERROR_MESSAGE);                    
                }
                else{
                  try
                  {
                    // Defaults used when the lists stay on their placeholders. In that case this
                    // code makes no gotoWorkspace or gotoSavepoint call.
                    String workspaceName = "LIVE";
                    if( workspaceComboBox.getSelectedIndex() != 0)
                    {
                      workspaceName = (String)workspaceComboBox.getSelectedItem();
                      // The switch runs on the same connection the loading method receives, before
                      // that method is created, so the load starts after the switch.
                      gotoWorkspace(connection,workspaceName);
                    }
                    String savepointName = "LATEST";
                    if( savepointComboBox.getSelectedIndex() != 0)
                    {
                      savepointName = (String)savepointComboBox.getSelectedItem();
                      gotoSavepoint(connection,savepointName);                      
                    }
                    // The existing network, editing panel, last analysis result and information
                    // display are cleared before the loading thread starts.
                    rootFrame.canvasPanel.setNetwork(null); // remove previously existing network from visualization pane
                    rootFrame.clearEditingPanel();
                    rootFrame.setMostRecentAnalysisResultPanel(null);
                    rootFrame.displayNetworkInformation(null);
                    // The last argument is the negation of the read-only box, so a checked box
                    // passes false. The name comes from the selected item, which equals
                    // networkName as set by the listener.
                    NetworkLoadingThread.createAndStartNetworkLoadingThread(rootFrame,
                    new DatabaseNetworkLoadingMethod(connection,
                        (String)networkNameComboBox.getSelectedItem(),
                        sqlNodeFilter,
                        sqlLinkFilter,
                        clientSuppliedPartitionInfo,
                        clientSuppliedIsLinksWithinNodeSet,
                         !clientSuppliedUpdateFlag));
                    
                  }
                  catch (Exception ex)
                  {
                    // Failures of the workspace or savepoint switch end up here. showMessageDialog
                    // takes the message before the title, so the fixed text is the message and the
                    // exception text is the window title.
                    JOptionPane.showMessageDialog(rootFrame, "Network Partition Info. Error!",ex.toString(), JOptionPane.ERROR_MESSAGE);
                  }

                }
             }
             });
    final JButton cancelButton = new JButton("Cancel");
    contentPane.add(cancelButton);
    cancelButton.setBounds(leftIndent + labelWidth + 20 + 70 + buttonGap,
                               (entryHeight * 14) + labelLeft + insets.top + labelGap * 14,
                               90,
                               35);
    cancelButton.addActionListener(new ActionListener()
           {
             public void actionPerformed(ActionEvent e)
             {
               dialog.setVisible(false);
               dialog.dispose();
             }
             });
    // Size the dialog and center it over the main frame.
    dialog.setSize(leftIndent + labelWidth + 20 + entryWidth +
                       20 + insets.right,
                   entryHeight * 16  + (labelLeft * 4)+
                       insets.top + insets.bottom + 160);
    // With zero insets setSize above gives 10 + 180 + 20 + 180 + 20 = 410 wide and 20*16 + 40 +
    // 160 = 520 tall. The dialog is centred over the frame in the same way as the connect dialog.
    dialog.setLocation((this.rootFrame.getLocation()).x + (this.rootFrame.getWidth() / 2) - dialog.getWidth()/2,
                    (this.rootFrame.getLocation()).y + (this.rootFrame.getHeight() / 2) - dialog.getHeight()/2);
    dialog.setResizable(false);   
    dialog.setVisible(true);
    
  }
                      

  // This method activates a dialog box where the user can choose a network
  // to drop from the database.
  private void createAndShowDropFromDatabaseDialog()
  {
    // Modal. Like the read dialog, it shows the connection details disabled and works only with
    // the open connection.
    final JDialog     dialog = new JDialog(this.rootFrame, "Drop network from database", true);

    Container     contentPane     = dialog.getContentPane();
    Insets        insets          = contentPane.getInsets();
    
    contentPane.setLayout(null);

    //
    // Database host
    //

    JLabel                  dbHostLabel           = new JLabel("Database Host: ");
    contentPane.add(dbHostLabel);
    int buttonGap = 20;
    int labelLeft = 10;
    int labelGap  = 10;
    int leftIndent = 10 + insets.left;
    // The label column is narrower here, so the second column sits at x = 10 + 140 + 20 = 170 with
    // zero insets.
    int labelWidth = 140;
    int labelHeight = 20;
    // Each field is 180 wide.
    int entryWidth = labelWidth + 20 + 20;
    int entryHeight = labelHeight;

    dbHostLabel.setBounds(labelLeft + insets.left,
                          labelLeft + insets.top,
                          labelWidth,
                          labelHeight);
    final JTextField         dbHostTextField        = new JTextField();
    contentPane.add(dbHostTextField);
    dbHostTextField.setBounds(leftIndent + labelWidth + 20,
                              labelLeft + insets.top,
                              entryWidth,
                              labelHeight);
    if (dbHost != null)
      dbHostTextField.setText(dbHost);
    dbHostTextField.setEnabled(false);

    //
    // Database Port
    //

    JLabel             dbPortLabel        = new JLabel("Database Port: ");
    contentPane.add(dbPortLabel);
    dbPortLabel.setBounds(leftIndent,
                          (entryHeight * 1) + labelLeft + insets.top + labelGap,
                          labelWidth,
                          labelHeight);
    final JTextField         dbPortTextField       = new JTextField();
    contentPane.add(dbPortTextField);
    dbPortTextField.setBounds(leftIndent + labelWidth + 20,
                              (entryHeight * 1) + labelLeft + insets.top + labelGap,
                              entryWidth,
                              labelHeight);
    if (dbPort != null)
      dbPortTextField.setText(dbPort);
    dbPortTextField.setEnabled(false);
    //
    // Database SID
    //

    JLabel             dbSIDLabel        = new JLabel("Database SID: ");
    contentPane.add(dbSIDLabel);
    dbSIDLabel.setBounds(leftIndent,
                         (entryHeight * 2) + labelLeft + insets.top + labelGap * 2,
                         labelWidth,
                         labelHeight);
    final JTextField         dbSIDTextField       = new JTextField();
    contentPane.add(dbSIDTextField);
    dbSIDTextField.setBounds(leftIndent + labelWidth + 20,
                             (entryHeight * 2) + labelLeft + insets.top + labelGap * 2,
                             entryWidth,
                             labelHeight);
    if (dbSID != null)
      dbSIDTextField.setText(dbSID);
    dbSIDTextField.setEnabled(false);

    //
    // JDBC Driver
    //

    JLabel            jdbcDriverLabel     = new JLabel("JDBC Driver Mode: ");
    contentPane.add(jdbcDriverLabel);
    jdbcDriverLabel.setBounds(leftIndent,
                              (entryHeight * 3) + labelLeft + insets.top + labelGap * 3,
                              labelWidth,
                              labelHeight);
    final JComboBox      jdbcDriverComboBox       = new JComboBox();
    contentPane.add(jdbcDriverComboBox);
    jdbcDriverComboBox.setBounds(leftIndent + labelWidth + 20,
                                 (entryHeight * 3) + labelLeft + insets.top + labelGap * 3,
                                 entryWidth,
                                 labelHeight);
    jdbcDriverComboBox.setFont(dbHostTextField.getFont());
    jdbcDriverComboBox.addItem("thin");
    jdbcDriverComboBox.addItem("oci");
    if (jdbcDriver != null)
      jdbcDriverComboBox.setSelectedItem(jdbcDriver);
    else
      jdbcDriverComboBox.setSelectedItem("thin");
    jdbcDriverComboBox.setEnabled(false);

    //
    // Username
    //
    
    JLabel            usernameLabel       = new JLabel("Username: ");
    contentPane.add(usernameLabel);
    usernameLabel.setBounds(leftIndent,
                            (entryHeight * 4) + labelLeft + insets.top + labelGap * 4,
                             labelWidth,
                             labelHeight);
    final JTextField       usernameTextField      = new JTextField();
    contentPane.add(usernameTextField);
    usernameTextField.setBounds(leftIndent + labelWidth + 20,
                                (entryHeight * 4) + labelLeft + insets.top + labelGap * 4,
                                entryWidth,
                                labelHeight);
    if (dbUsername != null)
      usernameTextField.setText(dbUsername);
    usernameTextField.setEnabled(false);
    //
    // Password
    //

    JLabel            passwordLabel       = new JLabel("Password: ");
    contentPane.add(passwordLabel);
    passwordLabel.setBounds(leftIndent,
                            (entryHeight * 5) + labelLeft + insets.top + labelGap * 5,
                             labelWidth,
                             labelHeight);
    final JPasswordField   passwordfield      = new JPasswordField();
    contentPane.add(passwordfield);
    passwordfield.setBounds(leftIndent + labelWidth + 20,
                               (entryHeight * 5) + labelLeft + insets.top + labelGap * 5,
                               entryWidth,
                               labelHeight);
    if (dbPassword != null)
      passwordfield.setText(dbPassword);
    passwordfield.setEnabled(false);

    //
    // Network name
    //

    JLabel             networkNameLabel       = new JLabel("Network Name: ");
    contentPane.add(networkNameLabel);
    networkNameLabel.setBounds(leftIndent,
                               (entryHeight * 6) + labelLeft + insets.top + labelGap * 6,
                               labelWidth,
                               labelHeight);
    final JComboBox         networkNameComboBox   = new JComboBox();
    contentPane.add(networkNameComboBox);
    networkNameComboBox.setBounds(leftIndent + labelWidth + 20,
                                  (entryHeight * 6) + labelLeft + insets.top + labelGap * 6,
                                  entryWidth,
                                  labelHeight);

    networkNameComboBox.addItem("SELECT NETWORK NAME");
    // A failed or empty lookup closes the dialog before it is shown, as in the read dialog.
    final String[] networkNames = getNetworkNamesInSchema(connection);
    if(networkNames == null || networkNames.length == 0)
    {
      dialog.setVisible(false);
      dialog.dispose();
      JOptionPane.showMessageDialog(rootFrame, "" +
          "No networks in schema "+ dbUsername +"!", 
          "No networks found!", JOptionPane.ERROR_MESSAGE);                    
      return;
    }
    
    for(int i=0; i< networkNames.length; i++)
    {
      networkNameComboBox.addItem(networkNames[i]);
    }
    networkNameComboBox.setSelectedIndex(0);
    //
    // Buttons
    //

    JButton okButton = new JButton("OK");
    contentPane.add(okButton);
    // The buttons sit on row 7 with eight gaps: with zero insets y = 140 + 10 + 80 = 230, inside
    // the 300-pixel height set below.
    okButton.setBounds(leftIndent + labelWidth + 20,
                               (entryHeight * 7) + labelLeft + insets.top + labelGap * 8,
                               70,
                               35);
    okButton.addActionListener(new ActionListener()
           {
             public void actionPerformed(ActionEvent e)
             {
                // The dialog closes first and the input is checked afterwards, so a placeholder
                // selection only shows an error.
                dialog.setVisible(false);
                dialog.dispose();

                if (networkNameComboBox.getSelectedIndex() == 0)
                {
                  JOptionPane.showMessageDialog(rootFrame, 
                                                "You did not select a valid network name!", 
                                                "No network name selected!", JOptionPane.ERROR_MESSAGE);                    
                }
                else
                {
                   String selectedNetworkName = (String) networkNameComboBox.getSelectedItem();
                   // A second confirmation is required. Anything but Yes, including closing the
                   // box, only posts a cancelled status message.
                   if (JOptionPane.showConfirmDialog(rootFrame, "" +
                    "Are you sure you want to drop network\n" + selectedNetworkName + "?", 
                    "Drop Network Confirmation", JOptionPane.YES_NO_OPTION) ==
                        JOptionPane.YES_OPTION    )
                   {
                     try
                     {                       
                      // The drop runs on the event thread through the shared connection. The
                      // network on the canvas is left in place even if it has the same name.
                      NetworkManager.dropNetwork(connection, selectedNetworkName);
                      rootFrame.displayNonImmediateStatusMessage("Dropped network " + selectedNetworkName + " from database.");
                     }
                     catch (Throwable t)
                     {
                       // A failure shows the error text and also leaves a failed-status line.
                       JOptionPane.showMessageDialog(rootFrame, "" +
                           "Problem encountered while trying to drop network " +
                           selectedNetworkName +
                           ": \n" + t.getMessage(), 
                           "Unable to drop network", JOptionPane.ERROR_MESSAGE);                    
                           rootFrame.displayNonImmediateStatusMessage("Drop network " + selectedNetworkName + " from database failed.");
                     }
                   }
                   else
                   {
                     rootFrame.displayNonImmediateStatusMessage("Drop network " + selectedNetworkName + " from database cancelled.");
                   }
                }
             }
             });
    JButton cancelButton = new JButton("Cancel");
    contentPane.add(cancelButton);
    cancelButton.setBounds(leftIndent + labelWidth + 20 + 70 + buttonGap,
                               (entryHeight * 7) + labelLeft + insets.top + labelGap * 8,
                               90,
                               35);
    cancelButton.addActionListener(new ActionListener()
           {
             public void actionPerformed(ActionEvent e)
             {
               dialog.setVisible(false);
               dialog.dispose();
             }
             });
    // Size the dialog and center it over the main frame.
    dialog.setSize(leftIndent + labelWidth + 20 + entryWidth +
                       20 + insets.right,
                   entryHeight * 8  + (labelLeft * 4)+
                       insets.top + insets.bottom + 100);
    // With zero insets this dialog is 10 + 140 + 20 + 180 + 20 = 370 wide and 20*8 + 40 + 100 =
    // 300 tall, centred like the others.
    dialog.setLocation((this.rootFrame.getLocation()).x + (this.rootFrame.getWidth() / 2) - dialog.getWidth()/2,
                       (this.rootFrame.getLocation()).y + (this.rootFrame.getHeight() / 2) - dialog.getHeight()/2);
    dialog.setResizable(false);   
    dialog.setVisible(true);
    
  }  
  
  /**
   * Lists the network names in user_sdo_network_metadata for the connected user, in whatever order
   * the query returns. Any failure, including a null connection, yields null, and a user with no
   * networks yields an empty array. The read and drop dialogs give up in both cases.
   */
  private String[] getNetworkNamesInSchema(Connection connection)
  {
    Statement   statement  = null;
    ResultSet   resultSet  = null;
    ArrayList   networkList = null;
    String[]     networkArray = null;
    try
    {
      statement = connection.createStatement();
      resultSet = statement.executeQuery("SELECT network FROM user_sdo_network_metadata");
      networkList = new ArrayList();
      while(resultSet.next())
      {
        networkList.add(resultSet.getString(1));
      }
      // toArray with a String[0] argument returns a String[] sized to the list, so the cast
      // succeeds.
      networkArray = (String[])networkList.toArray(new String[0]);
    }
    catch (Throwable t)
    {
      networkArray = null;
    }
    finally
    {
      // Under JDBC, closing the statement also closes its result set. If createStatement failed,
      // statement is null and the resulting exception is swallowed. The return inside finally
      // supplies the result on every path that reaches it.
      try{statement.close();}
      catch(Exception e){}
      return networkArray;
    }
  }
  
  /**
   * Returns the column names of one of a network's tables, upper-cased and joined by a comma and
   * space. what picks the metadata column by select-list position: 1 node table, 2 link table, 3
   * path table, 4 path link table, 5 LRS table. An exception makes the result null, and a name
   * with no metadata row leaves it empty.
   */
  public static String getNetworkColumnNames(Connection connection, 
                                      String networkObjectName,
                                      int what)
  {
    Statement   statement  = null;
    ResultSet   resultSet  = null;
    String      columnNames = "";
    try
    {
      statement = connection.createStatement();
      // The network name is upper-cased and passed through Util.checkSQLName with a limit of 64
      // before being spliced into the query text. The table name below gets the same treatment.
      resultSet = statement.executeQuery("" +
                  "SELECT node_table_name," +
                  "link_table_name,  " +
                  "path_table_name," +
                  "path_link_table_name, " +
                  "lrs_table_name " +
                  " FROM user_sdo_network_metadata " +
                  "WHERE network = '" + Util.checkSQLName(networkObjectName.toUpperCase(), 64) + "'");
      if (resultSet.next())
      {
        String tableName = resultSet.getString(what);
        if (tableName == null)
        {
          return null;
        }

        resultSet.close();
        // rownum <= 1 limits the rows fetched. Only the result metadata is used, and that
        // describes the columns even when the table has no rows.
        resultSet = statement.executeQuery("SELECT * from " + Util.checkSQLName(tableName, 64) +
                                           " where rownum <= 1 " );
          
        ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
        
        // Example: columns link_id, start_node_id and end_node_id give LINK_ID, START_NODE_ID,
        // END_NODE_ID. The separator is skipped after the last column.
        for (int i = 1;
             i <= resultSetMetaData.getColumnCount();
             i++)
        {
          columnNames = columnNames + resultSetMetaData.getColumnName(i).toUpperCase();
          if(i != resultSetMetaData.getColumnCount())
          {
            columnNames = columnNames +", ";
          }
        }
      }
      resultSet.close();
    }
    catch (Throwable t)
    {
      columnNames = null;
    }
    finally
    {
      try{statement.close();}
      catch(Exception e){}
      return columnNames;
    }
  }
  /**
   * This method returns the accessible workspaces, with LIVE first.  It returns 
   * null if failed.
   */
  private String[] getWorkspaces(Connection connection)
  {
    Statement   statement  = null;
    ResultSet   resultSet  = null;
    ArrayList   wsList = null;
    String[]     wsArray = null;
    try
    {
      statement = connection.createStatement();
      // LIVE is excluded from the query and added first by hand, so it appears exactly once and at
      // index 0.
      resultSet = statement.executeQuery("SELECT workspace FROM all_workspaces where workspace != 'LIVE'");
      wsList= new ArrayList();
      wsList.add("LIVE");
      while(resultSet.next())
      {
        wsList.add(resultSet.getString(1));
      }
      wsArray = (String[])wsList.toArray(new String[0]);
    }
    catch (Throwable t)
    {
      // Any failure discards the partial list, so callers see either a complete array or null.
      wsArray = null;
    }
    finally
    {
      try{statement.close();}
      catch(Exception e){}
      return wsArray;
    }
  }


  /**
   * This method returns the savepoints in the given workspace, with LATEST first.  It returns 
   * null if failed.
   */
  private String[] getSavepoints(Connection connection, String workspaceName)
  {
    Statement   statement  = null;
    ResultSet   resultSet  = null;
    ArrayList   savepointList = null;
    String[]     savepointArray = null;
    // A null workspace skips the query and gives an array holding only LATEST.
    if(workspaceName == null)
    {
      savepointArray = new String[1];
      savepointArray[0] = "LATEST";
      return savepointArray;
    }
    try
    {
      statement = connection.createStatement();
      resultSet = statement.executeQuery("SELECT savepoint FROM all_workspace_savepoints where workspace = '"
                                         + Util.checkSQLName(workspaceName, 64)+"'");
      savepointList = new ArrayList();
      // LATEST is added first and any row with that name is skipped, so it is listed exactly once.
      savepointList.add("LATEST");
      while(resultSet.next())
      {
        String savepointName = resultSet.getString(1);
        if(!savepointName.equals("LATEST"))
          savepointList.add(savepointName);
      }
      savepointArray = (String[])savepointList.toArray(new String[0]);
    }
    catch (Throwable t)
    {
      savepointArray = null;
    }
    finally
    {
      try{statement.close();}
      catch(Exception e){}
      return savepointArray;
    }
  }

  /**
   * Calls DBMS_WM.gotoWorkspace in an anonymous PL/SQL block on the given connection, binding the
   * name as a parameter instead of concatenating it. SQLExceptions propagate to the read dialog's
   * OK handler, and the statement is closed whether or not the call succeeds.
   */
  private void gotoWorkspace(Connection conn, String workspaceName)
  throws SQLException
  {
    CallableStatement cStatement = null;
    try
    {
      cStatement =
        conn.prepareCall("begin DBMS_WM.gotoWorkspace(?); end; ");

      cStatement.setString(1, workspaceName);
      cStatement.execute();
    }
    finally
    {
      if (cStatement != null)
        cStatement.close();
    }
  }
  
  /**
   * Same pattern as gotoWorkspace for DBMS_WM.gotoSavepoint: the name is bound as a parameter,
   * exceptions propagate, and the statement is closed in finally.
   */
  private void gotoSavepoint(Connection conn,
                                    String savepointName)
    throws SQLException
  {
    CallableStatement cStatement = null;
    try
    {
      cStatement =
        conn.prepareCall("begin DBMS_WM.gotoSavepoint(?); end; ");

      cStatement.setString(1, savepointName);
      cStatement.execute();
    }
    finally
    {
      if (cStatement != null)
        cStatement.close();
    }
  }

  /**
   * Lets the user pick a file and starts a loading thread with a FileNetworkLoadingMethod for it.
   * Cancelling the chooser does nothing. Exceptions thrown while the chooser is shown or the
   * thread is started are reported in a message box.
   */
  private void processReadFromFileRequest()
  {
    try
    {
      // Create the File object from which to read.
      JFileChooser      fileChooser = new JFileChooser();
      
      int               returnVal = fileChooser.showDialog(this.rootFrame,
                                                      "Load");
      if (returnVal == JFileChooser.APPROVE_OPTION)
      {
        // Create and start the thread that will open and read the file.
        File              selectedFile = fileChooser.getSelectedFile();
        // The frame is given both to the thread starter and to the file loading method.
        NetworkLoadingThread.createAndStartNetworkLoadingThread(this.rootFrame,
            new FileNetworkLoadingMethod(selectedFile,
                this.rootFrame));
      }
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(this.rootFrame,
                                    "Problem encountered while trying to load network: \n" + t.getMessage(),
                                    "Unable to load network from file",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
 
  /**
   * Reads the constraints through NetworkManager. Any throwable is printed and null is returned,
   * so the connect menu action always completes. The local variable shadows the field, and the
   * caller assigns the result to the field.
   */
  private HashMap getNetworkConstraints(Connection conn)
  {
    HashMap constraintMap = null;
    try
    {
      constraintMap = NetworkManager.readNetworkConstraints(conn);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }    
    return constraintMap;
  }
  
  /**
   * Writes the canvas network through the shared connection on the calling thread and reports how
   * long it took. For example, a start time of 1000 ms and an end time of 1250 ms give the status
   * "done (250 ms)". Afterwards the modified label is refreshed from network.isModified().
   */
  private void processWriteToDatabaseRequest()
  {
    try
    {
      Network       network = this.rootFrame.canvasPanel.getNetwork();

      // Both checks return before any status message is posted, so no write is ever announced
      // without a network and a connection.
      if (network == null)
      {
        JOptionPane.showMessageDialog(this.rootFrame,
                                      "There is no network to write!",
                                      "Unable to write network to database",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
      else if(this.connection == null)
      {
        JOptionPane.showMessageDialog(this.rootFrame,
                                      "There is no connection to the database!",
                                      "Unable to write network to database",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }

      this.rootFrame.displayImmediateStatusMessage("Writing network " + network.getName() + " to database...");
      long                startTime = System.currentTimeMillis();
      // Blocks until NetworkManager returns. An exception jumps to the catch, so neither the done
      // message nor the label update happens.
      NetworkManager.writeNetwork(this.connection, network);
      long                endTime = System.currentTimeMillis();
      this.rootFrame.displayNonImmediateStatusMessage("Writing network " + network.getName() + " to database...done (" +
          (endTime - startTime) + " ms)");
      this.rootFrame.updateModifiedStatusLabel(network.isModified());
    }
    catch (Throwable t)
    {
      JOptionPane.showMessageDialog(this.rootFrame,
                                    "" +
                                    "Problem encountered while trying to write network to database: \n" +
                                    t.getMessage(), 
                                    "Unable to write network to database",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Writes the network shown to a file that File > Read network from file reads back: the
   * serialized Network.
   */
  private void processWriteToFileRequest()
  {
    Network       network = this.rootFrame.canvasPanel.getNetwork();
    // Checked before the chooser opens, so no file dialog appears when the canvas is empty.
    if (network == null)
    {
      JOptionPane.showMessageDialog(this.rootFrame,
                                    "There is no network to write!",
                                    "Unable to write network to file",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    try
    {
      JFileChooser      fileChooser = new JFileChooser();
      // Only Save approval goes on. Cancelling the chooser writes nothing and posts no status
      // message.
      if (fileChooser.showDialog(this.rootFrame, "Save") == JFileChooser.APPROVE_OPTION)
      {
        File              selectedFile = fileChooser.getSelectedFile();
        // Opening the stream creates the chosen file or truncates it before anything is
        // serialized.
        FileOutputStream fileOutputStream = new FileOutputStream(selectedFile);
        try
        {
          ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
          objectOutputStream.writeObject(network);
          // Closing the object stream flushes its buffered bytes to the file. The outer finally
          // closes the file stream even when writeObject throws.
          objectOutputStream.close();
        }
        finally
        {
          fileOutputStream.close();
        }
        this.rootFrame.displayNonImmediateStatusMessage("Network " + network.getName() +
                                                        " written to file " + selectedFile + ".");
      }
    }
    catch (Throwable t)
    {
      // On failure both a status line and an error box are shown. The status line is posted first.
      this.rootFrame.displayNonImmediateStatusMessage("Writing network to file failed.");
      JOptionPane.showMessageDialog(this.rootFrame,
                                    "Problem encountered while trying to write network to file: \n" +
                                    t.getMessage(),
                                    "Unable to write network to file",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
 
  /**
   * Ends the whole JVM with status 0 only when Yes is chosen. No, or closing the box, returns to
   * the editor.
   */
  private void confirmUserDesireToExit()
  {
    if (JOptionPane.showConfirmDialog(this.rootFrame,
                                      "Are you sure you want to exit the \n" +
                                      "Oracle Network Data Model Editor?",
                                      "Exit Confirmation",
                                      JOptionPane.YES_NO_OPTION) ==
        JOptionPane.YES_OPTION)
    {
      System.exit(0);
    }
  }

  /**
   * Exposes the shared connection. It is null while disconnected, so callers must check it before
   * use.
   */
  public Connection getConnection()
  {
    return connection;
  }

}

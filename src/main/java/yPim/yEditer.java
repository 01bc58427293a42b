/*
 * Opens a plain text editor window with a File menu to open, save or close. actionPerformed routes
 * each menu command. Open and save each reuse one lazily created FileDialog, store the chosen full
 * path in fileName and retitle the window. readFile and saveFile move text between that path and
 * the single text area, and report I/O errors only on standard output.
 */
package yPim;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class yEditer extends Frame implements ActionListener{
  MenuBar  menuBar1;
  Menu     menuF;
  MenuItem menuItemF1,menuItemF2,menuItemF3;
  Panel    panel1;
  TextArea textArea1;
  FileDialog fileDialogLoad,fileDialogSave;

  static class WinEventListener extends WindowAdapter {
    private final yEditer owner;
    public void windowClosing (WindowEvent e){
    	owner.dispose();
    }
    WinEventListener(yEditer owner) { 
        this.owner = owner;
    }
  } 

  /**
   * Holds the placeholder until a file is opened or saved; the save handler tests against the same
   * literal to decide whether to pre-fill the dialog.
   */
  String fileName = "新規ファイル";

  yEditer(){
    setSize(800,575);
    //画面サイズ取得
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the frame only on screens wider than 800 pixels; otherwise it keeps the default
    // location.
    if(d.width > 800)setLocation((d.width -getSize().width )/2,(d.height - getSize().height)/2);
    // メニューバー
    menuBar1      = new MenuBar();
    menuF         = new Menu("ファイル");
    setMenuBar(menuBar1);
    menuBar1.add(menuF);
    // 「 ファイル 」メニュー生成
    menuItemF1 = new MenuItem("開く");
    menuItemF2 = new MenuItem("保存");
    menuItemF3 = new MenuItem("終了");
    menuF.add(menuItemF1);
    menuF.add(menuItemF2);
    menuF.add(menuItemF3);

    menuItemF1.addActionListener(this);
    menuItemF2.addActionListener(this);
    menuItemF3.addActionListener(this);

    // 表示パネル
    panel1 = new Panel();
    panel1.setLayout(new BorderLayout());
    add(panel1,"Center");
    // TextArea
    textArea1 = new TextArea(30,80);
    textArea1.setFont(new Font("DialogInput",Font.PLAIN,12));
    panel1.add(textArea1,"Center");

    addWindowListener(new WinEventListener(this));

  }

  //メニュー処理
  public void actionPerformed(ActionEvent e) {
    if(e.getActionCommand() == "終了") dispose();

    if(e.getActionCommand() == "開く"){
      if(fileDialogLoad == null){
         fileDialogLoad = new FileDialog(this, "",FileDialog.LOAD);
      }
      // The FileDialog is modal, so show returns after the user picks a file or cancels; a cancel
      // gives a null file and keeps the current text.
      fileDialogLoad.show();
      if(fileDialogLoad.getFile() == null) return;
      fileName = fileDialogLoad.getDirectory()
               + fileDialogLoad.getFile();    // フルパスファイル名
      // Clearing before loading matters because readFile appends; if the open fails, the area
      // stays empty.
      textArea1.setText("");
      readFile(fileName,textArea1);           // Load file
      textArea1.setCaretPosition(0);
      textArea1.requestFocus();
      setTitle("yEditer - [" + fileName + "]");
    }
    if(e.getActionCommand() == "保存"){
      if(fileDialogSave == null){
        fileDialogSave = new FileDialog(this,"",FileDialog.SAVE);
      }
      // Pre-fills the save dialog with the current full path once one exists.
      if(fileName != "新規ファイル")fileDialogSave.setFile(fileName);
      fileDialogSave.show();
      if(fileDialogSave.getFile() == null) return;
      fileName = fileDialogSave.getDirectory()
               + fileDialogSave.getFile();
      saveFile(fileName,textArea1);
      textArea1.setCaretPosition(0);
      setTitle("yEditer - [" + fileName + "]");
    }

  }


  //=============
  // ファイル読込み
  //=============
  void readFile(String filename,TextArea textArea){
    FileInputStream fsIn = null;
    try{
      fsIn = new FileInputStream(filename);
    } catch(IOException e){
      System.out.println(e);
      return;
    }
    // Decodes with the platform default charset and ends every line with the platform line
    // separator, so any mix of line endings in the file becomes uniform.
    BufferedReader bufReadIn = new BufferedReader(new InputStreamReader(fsIn));
    // The area is hidden during the append loop and shown again in the finally block; the
    // open-failure return above happens before hiding, so the area is not left hidden.
    textArea1.setVisible(false);

    String buffRead;
    String nl = System.getProperty("line.separator");

    for(;;){
      try{
        buffRead = bufReadIn.readLine();
        if(buffRead == null ) break;
      }catch(IOException e){
        System.out.println(e);
        // A read error stops the loop and keeps the lines appended so far.
        break;
      }
      textArea.append(buffRead + nl);
    }
    try{
      fsIn.close();
    }catch(IOException e){
      System.out.println(e);
    }finally{
      textArea1.setVisible(true);
    }
  }

  //=============
  //ファイル保存
  //=============
  void saveFile(String filename,TextArea textArea){
    FileOutputStream fsOut = null;
    try{
      fsOut = new FileOutputStream(filename);
    }catch(IOException e){
      System.out.println(e);
      return;
    }
    // Writes the text unchanged in the platform default charset; PrintWriter methods do not throw
    // IOException, so the catch covers only fsOut.close().
    PrintWriter psOut = new PrintWriter(fsOut);
    try{
      psOut.print(textArea.getText());
      psOut.close();
      fsOut.close();
    }catch(IOException e){
      System.out.println(e);
    }
  }
}

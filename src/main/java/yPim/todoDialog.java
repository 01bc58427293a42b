/*
 * Shows a modal form for adding or editing one to-do entry with an end date, a start date, a
 * priority and the entry text. The constructor cuts the entry out of one fixed-layout string,
 * fills the fields and shows the weekday labels. Every text change reruns chekData, which writes
 * the first problem it finds into errMsg. The confirm button closes the dialog only when chekData
 * passes, and the caller then reads the answer, priority, text and zero-padded dates through the
 * ans getters.
 */
package yPim;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

/**
 * Listens to its own text fields, checkboxes and buttons, so all input handling runs in this one
 * object on the AWT event thread.
 */
class todoDialog extends Dialog implements ActionListener, TextListener , ItemListener{
  Panel     panel1;
  Button    bt1,bt2;
  TextField eYY,eMM,eDD,sYY,sMM,sDD,todo;
  Label     sWeek,eWeek,errMsg,la1,la2,la3,la4,la5,la6,la7,la8;
  Checkbox  cb1,cb2,cb3;
  CheckboxGroup checkGroup;
  /**
   * inMode is the first character of the constructor string, and the code handles 'A' and 'U'; sy
   * to ed hold the date parts as text and are later overwritten by the date getters.
   */
  String inMode,sy,sm,sd,ey,em,ed;
  Dimension d;
  char   answer;
  /**
   * aP holds the priority digit and follows the checkbox selection; aSYMD and aEYMD are set only
   * by the date getters.
   */
  String aSYMD,aEYMD,aP,aTodo;


  /**
   * Closes the dialog from the window frame without setting answer.
   */
  static class DiboWinListener extends WindowAdapter {
    private final todoDialog owner;
    public void windowClosing (WindowEvent e){
    	owner.dispose();
    }
    DiboWinListener(todoDialog owner) { 
        this.owner = owner;
    }
  } 

  
  /**
   * info must be at least 18 characters long, or substring throws: a mode char, the end date as
   * YYYYMMDD, a priority char, the start date as YYYYMMDD, then the text. For example
   * "A20240331220240301Buy milk" gives mode A, end 2024/03/31, priority 2, start 2024/03/01 and
   * text "Buy milk".
   */
  todoDialog(Frame parent,String info){
    // The true flag makes the dialog modal, so making it visible blocks the caller until dispose
    // runs.
    super(parent, info, true);
    
    inMode = info.substring(0,1);//モード
    ey = info.substring(1,5);//ＹＹＹＹ(終了日)
    em = info.substring(5,7);//ＭＭ
    ed = info.substring(7,9);//ＤＤ
    aP = info.substring(9,10);//優先度
    sy = info.substring(10,14);//ＹＹＹＹ(開始日)
    sm = info.substring(14,16);//ＭＭ
    sd = info.substring(16,18);//ＤＤ
    aTodo = info.substring(18);//内容 
    // Drops the mode letter, so the title shows the rest of the string after an add or update
    // prefix.
    info = info.substring(1);
    if(inMode.equals("A")) info = "追加：" + info;
    if(inMode.equals("U")) info = "修正：" + info;

    setTitle(info);

    setBounds(new Rectangle(0, 0, 520, 150));
    setResizable(false);

    panel1 = new Panel();
    // With no layout manager, each component is placed by its own setBounds rectangle.
    panel1.setLayout(null);
    panel1.setBounds(new Rectangle(0, 0, 520, 150));
    panel1.setBackground(Color.lightGray);
    add(panel1,"Center");

    //レイベル生成
    la1 = new Label("終了日付(期限)");
    la2 = new Label("/");
    la3 = new Label("/");
    la4 = new Label("開　始　日　付");
    la5 = new Label("/");
    la6 = new Label("/");
    la7 = new Label("優先度");
    la8 = new Label("T  o  D  o　内　容");
    //レイベル位置決め
    la1.setBounds(new Rectangle(10, 10, 85, 21));
    la2.setBounds(new Rectangle(46, 32, 8  , 21));
    la3.setBounds(new Rectangle(76, 32, 8  , 21));
    la4.setBounds(new Rectangle(140, 10,60, 21));
    la5.setBounds(new Rectangle(176, 32, 8  , 21));
    la6.setBounds(new Rectangle(206, 32, 8  , 21));
    la7.setBounds(new Rectangle(270, 10, 40, 21));
    la8.setBounds(new Rectangle(10, 60, 130,21));
    //パネル表示
    panel1.add(la1);
    panel1.add(la2);
    panel1.add(la3);
    panel1.add(la4);
    panel1.add(la5);
    panel1.add(la6);
    panel1.add(la7);

    panel1.add(la8);

    //各種フィールド生成
    eYY   = new TextField(ey);//終了年
    eMM   = new TextField(em);//終了月
    eDD   = new TextField(ed);//終了日
    eWeek = new Label("");//終了曜日
    sYY   = new TextField(sy);//開始年
    sMM   = new TextField(sm);//開始月
    sDD   = new TextField(sd);//開始日
    sWeek = new Label("");//開始曜日
    todo  = new TextField(aTodo);//ToDo内容
    errMsg= new Label("");//エラーメッセージ16文字以内

    //各種フィールド位置決め
    eYY.setBounds(new Rectangle(10, 32, 35,21));
    eMM.setBounds(new Rectangle(55, 32, 20,21));
    eDD.setBounds(new Rectangle(85, 32, 20,21));
    eWeek.setBounds(new Rectangle(105,32, 35,21));
    sYY.setBounds(new Rectangle(140,32, 35,21));
    sMM.setBounds(new Rectangle(185,32, 20,21));
    sDD.setBounds(new Rectangle(215, 32, 20,21));
    sWeek.setBounds(new Rectangle(235,32,35,21));
    todo.setBounds(new Rectangle(10, 82,500,21));
    errMsg.setBounds(new Rectangle(10, 105,220,21));

    //各種フィールド表示
    panel1.add(eYY);
    panel1.add(eMM);
    panel1.add(eDD);
    panel1.add(eWeek);
    panel1.add(sYY);
    panel1.add(sMM);
    panel1.add(sDD);
    panel1.add(sWeek);
    panel1.add(todo);

    panel1.add(errMsg);

    sYY.addTextListener(this);
    sMM.addTextListener(this);
    sDD.addTextListener(this);
    eYY.addTextListener(this);
    eMM.addTextListener(this);
    eDD.addTextListener(this);
	todo.addTextListener(this);

    // Both date groups must hold digits at this point, because dispWeek1 and dispWeek2 parse them
    // without catching NumberFormatException.
    dispWeek1();
    dispWeek2();

	checkGroup = new CheckboxGroup();
	cb1  = new Checkbox("高", false, checkGroup);
	cb2  = new Checkbox("中", false, checkGroup);
	cb3  = new Checkbox("低", false, checkGroup);

	cb1.setBounds(new Rectangle(270,32, 35,21));
	cb2.setBounds(new Rectangle(305,32, 35,21));
	cb3.setBounds(new Rectangle(340, 32, 35,21));
    cb1.addItemListener(this);
    cb2.addItemListener(this);
    cb3.addItemListener(this);

	panel1.add(cb1);
	panel1.add(cb2);
	panel1.add(cb3);

	// A priority other than 1, 2 or 3 leaves all boxes unchecked and keeps aP unchanged until the
	// user picks one.
	if(aP.equals("1")){
	   cb1.setState(true);
	} 
	if(aP.equals("2")){
	   cb2.setState(true);
	} 
	if(aP.equals("3")){
	   cb3.setState(true);
	} 

    // The label depends on the mode, but actionPerformed treats any label other than the cancel
    // text as confirm.
    if(inMode.equals("A")) bt1 = new Button("登録");
    if(inMode.equals("U")) bt1 = new Button("修正");
    bt2 = new Button("ｷｬﾝｾﾙ");
    bt1.setBounds(new Rectangle(450, 20, 35,20));
    bt2.setBounds(new Rectangle(450, 45, 35,20));

    // ACTION
    bt1.addActionListener(this);
    bt2.addActionListener(this);

    //ボタン表示
    panel1.add(bt1);
    panel1.add(bt2);

    d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the dialog on screen using the 520 by 150 size set above.
    setLocation((d.width -getSize().width )/2,(d.height - getSize().height)/2);

    addWindowListener(new DiboWinListener(this));

  }

  //====================
  //曜日表示   終了日付
  //====================
  public void dispWeek1(){
    Calendar c1 = Calendar.getInstance();	
    int y = Integer.parseInt(eYY.getText());//終了年設定
    int m = Integer.parseInt(eMM.getText());//終了月設定
    int d = Integer.parseInt(eDD.getText());//終了日設定
    // Calendar months are zero-based, hence m-1.
    c1.set(y,m-1,d);
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the label chain below.
    int w = c1.get(Calendar.DAY_OF_WEEK);
    if(w == 1) eWeek.setText("日曜");
    else if(w == 2) eWeek.setText("月曜");
    else if(w == 3) eWeek.setText("火曜");
    else if(w == 4) eWeek.setText("水曜");
    else if(w == 5) eWeek.setText("木曜");
    else if(w == 6) eWeek.setText("金曜");
    else if(w == 7) eWeek.setText("土曜");
  }

  //====================
  //曜日表示   開始日付
  //====================
  public void dispWeek2(){
    Calendar c1 = Calendar.getInstance();	
    int y = Integer.parseInt(sYY.getText());//開始年設定
    int m = Integer.parseInt(sMM.getText());//開始月設定
    int d = Integer.parseInt(sDD.getText());//開始日設定
    // Uses the same mapping as dispWeek1, applied to the start-date fields.
    c1.set(y,m-1,d);
    int w = c1.get(Calendar.DAY_OF_WEEK);
    if(w == 1) sWeek.setText("日曜");
    else if(w == 2) sWeek.setText("月曜");
    else if(w == 3) sWeek.setText("火曜");
    else if(w == 4) sWeek.setText("水曜");
    else if(w == 5) sWeek.setText("木曜");
    else if(w == 6) sWeek.setText("金曜");
    else if(w == 7) sWeek.setText("土曜");
  }

  //===============================
  //textValueChanged
  //===============================
  public void textValueChanged(TextEvent e){
    // Runs on every keystroke in any field; the boolean result is dropped here, and only the error
    // and weekday labels change.
    chekData();
  }

  //===============================
  //ＤＡＴＡ　チェック
  //===============================
  public boolean chekData(){
  	
    Calendar c1 = Calendar.getInstance();	
    // Clearing first means the label shows only the first failed check, or nothing when all checks
    // pass.
    errMsg.setText("");
	int wy2,wm2,wd2;

	//期限年
	try{
	  wy2 = Integer.parseInt(eYY.getText());//終了年設定
	} catch(NumberFormatException e){
	  errMsg.setText("期限-年が数字ではありません");
	  return false;
	}
	// Years below 2000 are rejected; there is no upper bound.
	if(wy2 < 2000 ) {
	  errMsg.setText("期限-年が2000年未満です");
	  return false;
	}
	//期限月
	try{
	  wm2 = Integer.parseInt(eMM.getText());//終了月設定
	} catch(NumberFormatException e){
	  errMsg.setText("期限-月が数字ではありません");
	  return false;
	}
	if( !(wm2 > 0 && wm2 < 13) ) {
	  errMsg.setText("期限-月が１から１２ではありません");
	  return false;
	}
	//期限日
	try{
	  wd2 = Integer.parseInt(eDD.getText());//終了日設定
	} catch(NumberFormatException e){
	  errMsg.setText("期限-日が数字ではありません");
	  return false;
	}
    int wdd=1;
	c1.set(wy2,wm2-1,wdd);	
	wdd--;
	// Day 0 of the following zero-based month rolls back to the last day of month wm2, because
	// Calendar is lenient by default. For 2024 and month 2 this is February 29, so wdd becomes 30
	// and days 1 to 29 pass.
	c1.set(wy2,wm2,wdd);	
    wdd=c1.get(Calendar.DATE) + 1;
	if( !(wd2 > 0 && wd2 < wdd) ) {
	  errMsg.setText("期限-日が月末を超えています");
	  return false;
	}

    // The end weekday is refreshed only once the end date is valid, so an invalid date keeps the
    // previous weekday text.
    dispWeek1();//曜日表示   終了日付
	int wy1,wm1,wd1;

	//開始年
	try{
	  wy1 = Integer.parseInt(sYY.getText());//開始年設定
	} catch(NumberFormatException e){
	  errMsg.setText("開始年が数字ではありません");
	  return false;
	}
	if(wy1 < 2000 ) {
	  errMsg.setText("開始年が2000年未満です");
	  return false;
	}
	//開始月
	try{
	  wm1 = Integer.parseInt(sMM.getText());//開始月設定
	} catch(NumberFormatException e){
	  errMsg.setText("開始月が数字ではありません");
	  return false;
	}
	if( !(wm1 > 0 && wm1 < 13) ) {
	  errMsg.setText("開始月が１から１２ではありません");
	  return false;
	}
	//開始日
	try{
	  wd1 = Integer.parseInt(sDD.getText());//開始日設定
	} catch(NumberFormatException e){
	  errMsg.setText("開始日が数字ではありません");
	  return false;
	}
    wdd=1;
	c1.set(wy1,wm1-1,wdd);	
	wdd--;
	c1.set(wy1,wm1,wdd);	
    wdd=c1.get(Calendar.DATE) + 1;
	// Applies the same month-end rule as for the end date.
	if( !(wd1 > 0 && wd1 < wdd) ) {
	  errMsg.setText("開始日が月末を超えています");
	  return false;
	}

    dispWeek2();//曜日表示   開始日付

    // Packing each date into a YYYYMMDD integer makes numeric order equal date order: 2024/03/01
    // gives 20240301 and 2024/03/31 gives 20240331, and equal dates pass.
    int wymd1 = wy1 * 10000 + wm1 * 100 + wd1;
    int wymd2 = wy2 * 10000 + wm2 * 100 + wd2;
	if( wymd1 > wymd2 ){	  
	  errMsg.setText("期限が開始日付より小さい");
	  return false;
	}

	//Todo内容
	String s = todo.getText();
	// Text made only of spaces has a nonzero length and passes.
	if(s.length() == 0){
	  errMsg.setText("ToDo内容がありません");
	  return false;
	}
	return true;
  }

  //===============================
  //checkbox
  //===============================
  public void itemStateChanged(ItemEvent e){
    // In a CheckboxGroup at most one box is set, so at most one of these assignments takes effect.
    if(cb1.getState()) aP = "1";
	if(cb2.getState()) aP = "2";
	if(cb3.getState()) aP = "3";
  }

  //===============================
  //ACTION
  //===============================
  public void actionPerformed(ActionEvent e){
    // Matches the cancel label; the confirm button carries one of the two mode labels, and both
    // fall to the else branch.
    if(e.getActionCommand().equals("ｷｬﾝｾﾙ") ){
      answer = 'N';
      dispose();
    }else{
      // answer becomes 'Y' only when validation passes; otherwise the dialog stays open.
      if(chekData()){ answer = 'Y'; dispose(); }
    }
  }

  //============
  //返回
  //============
  public char ansReturn(){
     return answer;
  }

  //============
  //返回   P     優先度
  //============
  public String ansP(){
     return aP;
  }

  //============
  //返回todo文字
  //============
  public String ansTodo(){
     // Reads the field rather than aTodo, which keeps only the initial text.
     return todo.getText();
  }

  //============
  //返回年 終了
  //============
  public String ansEymd(){
    // Overwrites ey, em and ed with the current field text. Month and day get a leading zero when
    // one digit long, so 2024, 3 and 5 give "20240305", while the year is used as typed.
    ey = eYY.getText();
    em = eMM.getText();
    if( em.length() == 1) em = "0" + em;//１桁なら左0追加
    ed = eDD.getText();
    if( ed.length() == 1) ed = "0" + ed;//１桁なら左0追加
    aEYMD = ey + em + ed;
    return aEYMD;
  }

  //============
  //返回年 開始
  //============
  public String ansSymd(){
    // Applies the same padding as ansEymd to the start date and stores the result in aSYMD.
    sy = sYY.getText();
    sm = sMM.getText();
    if( sm.length() == 1) sm = "0" + sm;//１桁なら左0追加
    sd = sDD.getText();
    if( sd.length() == 1) sd = "0" + sd;//１桁なら左0追加
    aSYMD = sy + sm + sd;
    return aSYMD;
  }

}

/*
 * Modal dialog for adding, updating or deleting one schedule entry. The constructor unpacks a
 * fixed-position parameter string into date, time and text fields, then hides or locks controls by
 * mode. Every text edit reruns chekData, which validates the fields in order, fills the a* ints
 * and shows the first error in errMsg. The repeat Choice sets aRepet and whether the end date is
 * editable, and the 終日 checkbox swaps the times for 99:00. After the modal dialog is disposed, the
 * caller reads answer and the ans* getters.
 */
package yPim;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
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

//予定入力ダイアログ

class yoteiDialog extends Dialog implements ActionListener, TextListener,ItemListener {
  //    コンポーネント宣言
  Panel panel1;
  Button bt1,bt2;
  TextField sYY,sMM,sDD,eYY,eMM,eDD;
  TextField sHH,sMI,eHH,eMI;
  TextField yotei;
  Label week,errMsg;
  Label la1,la2,la3,la4,la5,la6,la7,la8,la9;
  Choice choice1;
  Checkbox checkbox1;
 //    パラメータ域
 String inMode,yy,mm,dd;
 String yoteiP;
 String shh,smm,ehh,emm;
 //    ワークエリア
 Dimension d;
 char answer;
 /**
  * Filled by chekData as it parses; aRepet is 0 to 5 from the repeat Choice and is only changed in
  * itemStateChanged.
  */
 int aSYY,aSMM,aSDD,aEYY,aEMM,aEDD,aSHH,aSMI,aEHH,aEMI,aRepet;
 
 /**
  * Disposes the dialog on the close box without touching answer, so the caller sees neither 'Y'
  * nor 'N'.
  */
 static class DiboWinListener extends WindowAdapter {
  private final yoteiDialog owner;
  
  public void windowClosing(WindowEvent e){
   //     ウインドウを破棄
   owner.dispose();
  }
  DiboWinListener(yoteiDialog owner) {
   this.owner = owner;
  }
 }
 
 /**
  * The info string needs at least 24 characters, or one of the substring calls throws
  * StringIndexOutOfBoundsException.
  */
 yoteiDialog(Frame parent,String info){
  super(parent,info,true);
  
  //     パラメタ取り込み (先頭1文字=モード)
  //  A2001/01/01 08:00-12:00 予定内容
  inMode = info.substring(0,1);
  yy = info.substring(1,5);
  mm = info.substring(6,8);
  dd = info.substring(9,11);
  shh = info.substring(12,14);
  smm = info.substring(15,17);
  ehh = info.substring(18,20);
  emm = info.substring(21,23);
  yoteiP = info.substring(24);
  aRepet = 0;
  
  //     パラメタ編集
  info = info.substring(1);
  if (inMode.equals("A")){
   info = "追加：" + info;
  } else if (inMode.equals("U")){
   info = "更新：" + info;
  } else if (inMode.equals("D")){
   info = "削除：" + info;
  }
  //     ウインドウ作成 setBounds
  setTitle(info);
  setBounds(new Rectangle(0,0,520,170));
  setResizable(false);
  
  //     ウインドウ用パネル作成
  panel1 = new Panel();
  // With a null layout, each component appears only at the bounds set by setBounds.
  panel1.setLayout(null);
  panel1.setBounds(new Rectangle(0,0,520,170));
  panel1.setBackground(Color.lightGray);
  add(panel1,BorderLayout.CENTER);
  
//     ラベル作成
  
  la1 = new Label("開　始　日　付");
  la2 = new Label("/");
  la3 = new Label("/");
  la4 = new Label("終　了　日　付");
  la5 = new Label("/");
  la6 = new Label("/");
  la7 = new Label("予　　定　　内　　容");
  la8 = new Label(":");
  la9 = new Label(":");
  
  la1.setBounds(new Rectangle(10,10,60,21));
  la2.setBounds(new Rectangle(46,32,8,21));
  la3.setBounds(new Rectangle(76,32,8,21));
  la4.setBounds(new Rectangle(150,10,60,21));
  la5.setBounds(new Rectangle(186,32,8,21));
  la6.setBounds(new Rectangle(216,32,8,21));
  la7.setBounds(new Rectangle(10,75,130,21));
  la8.setBounds(new Rectangle(76,52,8,21));
  la9.setBounds(new Rectangle(216,52,8,21));
  
  panel1.add(la1);
  panel1.add(la2);
  panel1.add(la3);
  panel1.add(la4);
  panel1.add(la5);
  panel1.add(la6);
  panel1.add(la7);
  panel1.add(la8);
  panel1.add(la9);
  
  //     フィールド作成
  sYY = new TextField(yy);
  sMM = new TextField(mm);
  sDD = new TextField(dd);
  // The end date starts equal to the start date and stays read-only until a repeat other than １日
  // is chosen.
  eYY = new TextField(yy);
  eMM = new TextField(mm);
  eDD = new TextField(dd);
  sHH = new TextField(shh);
  sMI = new TextField(smm);
  eHH = new TextField(ehh);
  eMI = new TextField(emm);
  yotei = new TextField(yoteiP);
  week = new Label("");
  errMsg = new Label("");
  
  sYY.setBounds(new Rectangle(10,32,35,21));
  sMM.setBounds(new Rectangle(55,32,20,21));
  sDD.setBounds(new Rectangle(85,32,20,21));
  week.setBounds(new Rectangle(105,32,35,21));
  eYY.setBounds(new Rectangle(150,32,35,21));
  eMM.setBounds(new Rectangle(195,32,20,21));
  eDD.setBounds(new Rectangle(225,32,20,21));
  sHH.setBounds(new Rectangle(55,52,20,21));
  sMI.setBounds(new Rectangle(85,52,20,21));
  eHH.setBounds(new Rectangle(195,52,20,21));
  eMI.setBounds(new Rectangle(225,52,20,21));
  yotei.setBounds(new Rectangle(10,96,500,21));
  errMsg.setBounds(new Rectangle(10,120,220,21));

//     フィールド設定
  eYY.setEditable(false);
  eMM.setEditable(false);
  eDD.setEditable(false);
  
  panel1.add(sYY);
  panel1.add(sMM);
  panel1.add(sDD);
  panel1.add(week);
  panel1.add(eYY);
  panel1.add(eMM);
  panel1.add(eDD);
  panel1.add(sHH);
  panel1.add(sMI);
  panel1.add(eHH);
  panel1.add(eMI);
  panel1.add(yotei);
  panel1.add(errMsg);
  
  // Listeners are added after the initial texts are set, so construction does not trigger
  // chekData; later setText calls do.
  sYY.addTextListener(this);
  sMM.addTextListener(this);
  sDD.addTextListener(this);
  eYY.addTextListener(this);
  eMM.addTextListener(this);
  eDD.addTextListener(this);
  sHH.addTextListener(this);
  sMI.addTextListener(this);
  eHH.addTextListener(this);
  eMI.addTextListener(this);
  yotei.addTextListener(this);
  
  //     リピートコンボ設定
  choice1 = new Choice();
  choice1.addItem("１日");
  choice1.addItem("毎日");
  choice1.addItem("毎週");
  choice1.addItem("隔週");
  choice1.addItem("毎月");
  choice1.addItem("隔月");
  choice1.setBounds(new Rectangle(250,32,60,21));
  panel1.add(choice1);
  choice1.addItemListener(this);

  //     終日チェックボックス
  checkbox1 = new Checkbox("終日");
  checkbox1.setBounds(new Rectangle(250,55,70,25));
  panel1.add(checkbox1);
  checkbox1.addItemListener(this);
  
  //     更新・削除モードなら終了日付／リピートは不要
  if (inMode.equals("U") || inMode.equals("D")){
   la4.hide();
   la5.hide();
   la6.hide();
   la9.hide();
   eYY.hide();
   eMM.hide();
   eDD.hide();
   choice1.hide();
  }
  //     削除モードなら読み取り専用
  if (inMode.equals("D")){
   sYY.setEditable(false);
   sMM.setEditable(false);
   sDD.setEditable(false);
   sHH.setEditable(false);
   sMI.setEditable(false);
   eHH.setEditable(false);
   eMI.setEditable(false);
   yotei.setEditable(false);
   checkbox1.hide();
  }
  //     終日チェック
  if (shh.equals("99")){
   sHH.setEditable(false);
   sMI.setEditable(false);
   eHH.setEditable(false);
   eMI.setEditable(false);
   checkbox1.setState(true);
  }
  
  //     ボタン作成 (1=登録／2=キャンセル)
  if (inMode.equals("A")){
   bt1 = new Button("登録");
  } else if (inMode.equals("U")){
   bt1 = new Button("修正");
  } else if (inMode.equals("D")){
   bt1 = new Button("削除");
  }
  bt2 = new Button("ｷｬﾝｾﾙ");
  
  bt1.setBounds(new Rectangle(450,20,35,20));
  bt2.setBounds(new Rectangle(450,45,35,20));
  
  //     ボタンにリスナー追加
  bt1.addActionListener(this);
  bt2.addActionListener(this);
  
  //     ボタン追加
  panel1.add(bt1);
  panel1.add(bt2);
  
  //     曜日表示
  dispWeek();
  
  //     自身を中央に配置
  d = Toolkit.getDefaultToolkit().getScreenSize();
  // Centres the dialog using the 520x170 size set by setBounds above.
  setLocation((d.width - getSize().width)/2,(d.height - getSize().height)/2);
  
  //     WindowListenerをAdapterクラスで登録
  addWindowListener(new DiboWinListener(this));
 }//サブ終了
 
 /**
  * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For example, 2001/01/01 gives 2,
  * so week shows 月曜. The lenient calendar rolls an out-of-range day into the next month, and
  * chekData calls this only after checking the day.
  */
 public void dispWeek(){
  //     カレンダーインスタンス生成
  Calendar c1 = Calendar.getInstance();
  
//     フィールド取り込み
  int y = Integer.parseInt(sYY.getText());
  int m = Integer.parseInt(sMM.getText());
  int d = Integer.parseInt(sDD.getText());
  
  //     日付セット
  c1.set(y,m-1,d);
  //     曜日表示
  int w = c1.get(c1.DAY_OF_WEEK);
  if (w == 1){
   week.setText("日曜");
  } else if (w == 2){
   week.setText("月曜");
   
  } else if (w == 3){
   week.setText("火曜");
   
  } else if (w == 4){
   week.setText("水曜");
   
  } else if (w == 5){
   week.setText("木曜");
   
  } else if (w == 6){
   week.setText("金曜");
   
  } else if (w == 7){
   week.setText("土曜");
   
  }
 }//サブ終了
 /**
  * Runs on every keystroke in any of the eleven text fields, so errMsg always reflects the current
  * input.
  */
 public void textValueChanged(TextEvent e){
  chekData();
 }//サブ終了
 
 /**
  * Checks the fields in a fixed order and stops at the first error, putting its message in errMsg.
  * The a* fields are filled as a side effect, and the ans* getters read them afterwards. When 終日
  * is checked, the hours and minutes are not parsed; the text is checked in both cases.
  */
 public boolean chekData(){
  
//     カレンダーインスタンス生成
  Calendar c1 = Calendar.getInstance();
  errMsg.setText("");
  
//     年月日範囲チェック
  
  //     開始年チェック
  try {
   aSYY = Integer.parseInt(sYY.getText());
  } catch(NumberFormatException e) {
   errMsg.setText("開始年が数字ではありません");
   return (false);
  }
  if (aSYY < 2000){
   errMsg.setText("開始年が2000年未満です");
   return (false);
  }
  
  //     開始月チェック
  try {
   aSMM = Integer.parseInt(sMM.getText());
  } catch(NumberFormatException e) {
   errMsg.setText("開始月が数字ではありません");
   return (false);
  }
  if (aSMM > 0 && aSMM < 13){
   //     範囲に入っているなら後続の処理
  } else {
   errMsg.setText("開始月が１から１２ではありません");
   return (false);
  }
  
  //     開始日チェック
  try {
   aSDD = Integer.parseInt(sDD.getText());
  } catch(NumberFormatException e) {
   errMsg.setText("開始日が数字ではありません");
   return (false);
  }
  //     開始月の最終日取得
  int wdd = 1;
  c1.set(aSYY,aSMM-1,wdd);
  wdd--;
  // Passing the 1-based month as Calendar's zero-based month selects the following month, and day
  // 0 rolls back to the last day of the entered month. For 2001 and month 2, this is March 0,
  // which is February 28, so wdd becomes 29 and days 1 to 28 pass.
  c1.set(aSYY,aSMM,wdd);
  wdd = c1.get(c1.DAY_OF_MONTH) + 1;
  
  // A day out of range skips every later check and jumps to the 開始日 error at the end.
  if (aSDD > 0 && aSDD < wdd){
   
   //        開始日付から曜日を表示
   dispWeek();
   
   //     終日チェック
   if (checkbox1.getState() == false){
    //     開始時間チェック
    
    try {
     // When 終日 is checked, the start and end times are never parsed, so aSHH, aSMI, aEHH and aEMI
     // keep the values from the last run where they were parsed.
     aSHH = Integer.parseInt(sHH.getText());
    } catch(NumberFormatException e) {
     errMsg.setText("開始時間が数字ではありません");
     return (false);
    }
    
    if (aSHH >= 0 && aSHH < 24){
     //     範囲に入っているなら後続の処理
    } else {
     errMsg.setText("開始時間が０から２３ではありません");
     return (false);
    }
    
    //     開始分チェック
    
    try {
     aSMI = Integer.parseInt(sMI.getText());
    } catch(NumberFormatException e) {
     errMsg.setText("開始分が数字ではありません");
     return (false);
    }
    
    if (aSMI >= 0 && aSMI < 60){
     //     範囲に入っているなら後続の処理
    } else {
     errMsg.setText("開始分が０から５９ではありません");
     return (false);
    }
    
   }
   //     年月日範囲チェック
   
   //     終了年チェック
   try {
    aEYY = Integer.parseInt(eYY.getText());
   } catch(NumberFormatException e) {
    errMsg.setText("終了年が数字ではありません");
    return (false);
   }
   // The year has only a lower bound of 2000 and no upper bound.
   if (aEYY < 2000){
    errMsg.setText("終了年が2000年未満です");
    return (false);
   }
   
   //     終了月チェック
   try {
    aEMM = Integer.parseInt(eMM.getText());
   } catch(NumberFormatException e) {
    errMsg.setText("終了月が数字ではありません");
    return (false);
   }
   if (aEMM > 0 && aEMM < 13){
    //     範囲に入っているなら後続の処理
   } else {
    errMsg.setText("終了月が１から１２ではありません");
    return (false);
   }
   
   //     終了日チェック
   try {
    aEDD = Integer.parseInt(eDD.getText());
   } catch(NumberFormatException e) {
    errMsg.setText("終了日が数字ではありません");
    return (false);
   }
   //     終了月の最終日取得
   wdd = 1;
   c1.set(aEYY,aEMM-1,wdd);
   wdd--;
   c1.set(aEYY,aEMM,wdd);
   // The same last-day calculation as for the start date, applied to the end year and month.
   wdd = c1.get(c1.DAY_OF_MONTH) + 1;
   
   if (aEDD > 0 && aEDD < wdd){
    //     範囲に入っているなら後続の処理
   } else {
    errMsg.setText("終了日が月末を超えています");
    return (false);
   }
   
   //        開始日付終了日付の大小チェック
   if (aRepet != 0){
    int wymd1 = (aSYY * 10000) + (aSMM * 100) + aSDD;
    int wymd2 = (aEYY * 10000) + (aEMM * 100) + aEDD;
    if (wymd1 > wymd2){
     errMsg.setText("終了日付が開始日付より小さい");
     return (false);
    }
   }
   
   if (checkbox1.getState() == false){
    //     終了時間チェック
    
    try {
     aEHH = Integer.parseInt(eHH.getText());
    } catch(NumberFormatException e) {
     errMsg.setText("終了時間が数字ではありません");
     return (false);
    }
    
    if (aEHH >= 0 && aEHH < 24){
     //     範囲に入っているなら後続の処理
    } else {
     errMsg.setText("終了時間が０から２３ではありません");
     return (false);
    }
    
    //     終了分チェック
    
    try {
     aEMI = Integer.parseInt(eMI.getText());
    } catch(NumberFormatException e) {
     errMsg.setText("終了分が数字ではありません");
     return (false);
    }
    
    if (aEMI >= 0 && aEMI < 60){
     //     範囲に入っているなら後続の処理
    } else {
     errMsg.setText("終了分が０から５９ではありません");
     return (false);
    }
    
    //     終了時間が開始時間より大きいかチェック
    int wymd1 = (aSHH * 100) + aSMI;
    int wymd2 = (aEHH * 100) + aEMI;
    if (wymd1 >= wymd2){
     errMsg.setText("終了時間が開始時間より等しいか小さい");
     return (false);
    }
   }
   
   //     予定内容チェック
   String s = yotei.getText();
   // Only an empty string is rejected; text of spaces alone passes.
   if (s.length() == 0){
    errMsg.setText("予定内容がありません");
    return (false);
    
   }
  } else {
   errMsg.setText("開始日が月末を超えています");
   return (false);
  }
  
  return(true);
 }//サブ終了
 public void actionPerformed(ActionEvent e){
  // A Button's action command defaults to its label, so this matches bt2 and everything else is
  // treated as bt1. Even in D mode, the read-only fields must pass chekData before answer becomes
  // 'Y'.
  if (e.getActionCommand().equals("ｷｬﾝｾﾙ")){
   //     キャンセルの場合は画面返
   answer = 'N';
   dispose();
  } else {
   //     登録の場合はデータチェック
   //     データチェックをして、エラーがなければダイアログを閉じる
   if (chekData()){
    answer = 'Y';
    dispose();
   }
  }
 }//サブ終了
 
 public void itemStateChanged(ItemEvent e){
 if (e.getSource() == choice1){
 // Choosing １日 copies the current start-date text into the locked end fields, which fires chekData
 // through their text listeners. The items map in order to aRepet 0 through 5.
 if(choice1.getSelectedItem().equals("１日")){
  //     終了日はいじらせない
  eYY.setEditable(false);
  eMM.setEditable(false);
  eDD.setEditable(false);
  eYY.setText(sYY.getText());
  eMM.setText(sMM.getText());
  eDD.setText(sDD.getText());
  
} else {
  eYY.setEditable(true);
  eMM.setEditable(true);
  eDD.setEditable(true);
  
}
 //     リピートを評価
 if(choice1.getSelectedItem().equals("１日")){
  //     リピートなし
  
  aRepet = 0;
  
} else if(choice1.getSelectedItem().equals("毎日")){
  //     毎日
  
  aRepet = 1;
  
} else if(choice1.getSelectedItem().equals("毎週")){
  //     毎週
  
  aRepet = 2;
  
} else if(choice1.getSelectedItem().equals("隔週")){
  //     隔週
  
  aRepet = 3;
  
} else if(choice1.getSelectedItem().equals("毎月")){
  //     毎月
  
  aRepet = 4;
  
} else if(choice1.getSelectedItem().equals("隔月")){
  //     隔月
  
  aRepet = 5;
  
}

}
 
 //     終日評価
 if(e.getSource() == checkbox1){
  // The 99:00 texts are written only while the box is checked, so chekData never range-checks
  // them. Unchecking restores the times from the constructor's info string, not text typed before
  // checking.
  if(checkbox1.getState()){
   //     終日ならば時刻は９９にセット
   
   sHH.setText("99");
   sMI.setText("00");
   eHH.setText("99");
   eMI.setText("00");
   sHH.setEditable(false);
   sMI.setEditable(false);
   eHH.setEditable(false);
   eMI.setEditable(false);
   
} else {
  //     終日解除ならば元の時刻に戻す
  
  sHH.setEditable(true);
  sMI.setEditable(true);
  eHH.setEditable(true);
  eMI.setEditable(true);
  sHH.setText(shh);
  sMI.setText(smm);
  eHH.setText(ehh);
  eMI.setText(emm);
  
}
}
 }//サブ終了
 /**
  * Returns 'Y' after an accepted 登録／修正／削除 and 'N' after キャンセル.
  */
 public char ansReturn(){
  return (answer);
  
}
 
 /**
  * 0 means no repeat, and 1 to 5 follow the Choice order: daily, weekly, every other week,
  * monthly, every other month.
  */
 public int ansRepet(){
  return (aRepet);
  
}
 
 /**
  * Built from the ints of the last chekData run as yyyymmdd; for example, 2001, 1 and 5 give
  * 20010105.
  */
 public int ansISYMD(){
  return (aSYY * 10000 + aSMM * 100 + aSDD);
  
}
 public int ansISYY(){
  return (aSYY);
  
}
 public int ansISMM(){
  return (aSMM);
  
}
 public int ansISDD(){
  return (aSDD);
  
}
 public int ansIEYMD(){
  return (aEYY * 10000 + aEMM * 100 + aEDD);
  
}
 /**
  * Built from the raw field text rather than the parsed ints. A one-character month or day gets a
  * leading zero, so "2001", "1", "5" gives "20010105"; the year is not padded.
  */
 public String ansSSYMD(){
  
  String y = sYY.getText();
  String m = sMM.getText();
  String d = sDD.getText();
  if (m.length() == 1){
   m = "0" + m;
  }
  if (d.length() == 1){
   d = "0" + d;
  }
  return (y + m + d);
  
}
 
 public String ansSEYMD(){
  
  String y = eYY.getText();
  String m = eMM.getText();
  String d = eDD.getText();
  if (m.length() == 1){
   m = "0" + m;
  }
  if (d.length() == 1){
   d = "0" + d;
  }
  return (y + m + d);
  
}
 
 /**
  * Pads each part to two characters: "8" and "0" give "08:00". An all-day entry gives "99:00".
  */
 public String ansSTime(){
  
  String h = sHH.getText();
  String m = sMI.getText();
  if (h.length() == 1){
   h = "0" + h;
  }
  if (m.length() == 1){
   m = "0" + m;
  }
  return (h + ":" + m);
  
}
 
 public String ansETime(){
  
  String h = eHH.getText();
  String m = eMI.getText();
  if (h.length() == 1){
   h = "0" + h;
  }
  if (m.length() == 1){
   m = "0" + m;
  }
  return (h + ":" + m);
  
}
 
 /**
  * Returns the field text as entered, with no trimming.
  */
 public String ansYotei(){
  return (yotei.getText());
  
}
} //クラス終了

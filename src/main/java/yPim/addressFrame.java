/*
 * A single AWT window that loads a tab-separated address book from address.txt, lists it fifteen
 * rows at a time, and lets the user add, edit, mark for deletion, search and sort records. Each
 * record is kept as a whole line in address, and setAddress copies its first seven fields into the
 * parallel column arrays. Because the sorts reorder only address and one column, setAddress must
 * run after every sort. Clicking a row selects record sBP plus that row and fills the edit fields,
 * and 更新 or 削除 then act on that record. Records marked OK are written back by saveAddress on exit,
 * on window close and whenever the window loses focus.
 */
package yPim;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class addressFrame extends Frame implements ActionListener,AdjustmentListener {

    /**
     * idx and pos are shared scratch indices that many methods overwrite, so neither keeps its
     * value across a call to another method here. sBP is the record index shown in the top list
     * row, which is also the scrollbar value. uPP is the selected record index. upsw is 1 only
     * between a row click and the next command or scroll.
     */
    int idx,pos,sBP,uPP,upsw;
    /**
     * line is scratch space for building and splitting record lines. updateMode holds "A" (append)
     * or "U" (overwrite uPP); 新規 or 更新 sets it, and 登録 reads it.
     */
    String line,updateMode;
    /**
     * cunAddress counts the records in use, at indices 0..cunAddress-1. cunAddressEnd is the array
     * capacity, fixed at load as the number of file lines plus cunAddressMax, so at most that many
     * records can be added in one run; a 40-line file gives a capacity of 140.
     */
    int cunAddress,cunAddressEnd,cunAddressMax=100;
    Dimension d;
    /**
     * Parallel per-record arrays of length cunAddressEnd, all indexed alike: address holds the
     * full tab-separated line, and the others hold its first seven fields. Unused slots hold "",
     * so a check on a slot past cunAddress sees an empty mark rather than null.
     */
    String[]
       address,mk,sort,kName,name,cName,tel,fax;
    MenuBar menuBar1;
    Menu menuF,menuE;
    MenuItem menuItemF1,menuItemE1,menuItemE2,menuItemE3,menuItemE4;
    Panel
       panel1,panel2,panel3,panel4,panel5;
    Button
       button1,button2,button3,button4,button5;
    /**
     * One label per visible row and column; the row index plus sBP gives the record shown in that
     * row.
     */
    Label[]
       laMk=new Label[15],
       lakName=new Label[15],
       laname=new Label[15],
       lacName=new Label[15],
       latel=new Label[15],
       lafax=new Label[15];
    /**
     * Column headers. Each header's label is also its action command and picks the sort key in
     * actionPerformed, so renaming a header breaks its sort.
     */
    Button
       btl0,btl1,btl2,btl3,btl4,btl5;
    /**
     * Its value is the record index shown in the top row.
     */
    Scrollbar
       sb1;
    /**
     * labelMsg is the status line: it turns red for errors, and dispCun restores white.
     */
    Label
       labelMsg,
       la0,la1,la2,la3,la4,la5,la6,la7,la8,la9,la10;
    /**
     * Edit fields for one record. In the saved line they run tf0, tf1, tf3, tf5, tf2, tf4, then
     * tf6 to tf10, which gives the columns sort, kName, name, cName, tel, fax followed by five
     * more fields; tf3 (name) is the one field that must not be empty.
     */
    TextField
       tf0,tf1,tf2,tf3,tf4,tf5,
       tf6,tf7,tf8,tf9,tf10;
    /**
     * bt1 (登録) stores the edit fields and is shown only after 新規 or 更新 has set updateMode; bt2
     * (ｸﾘｱ) empties the fields.
     */
    Button
       bt1,bt2;
    /**
     * Search dialog, created anew on each 検索.
     */
    seatcDialog
       Dialog6;

    /**
     * Builds the fixed-position layout, then loads the records, sorts them by kName and shows the
     * first page. Loading comes last because getAddress writes error text to labelMsg, which must
     * already exist.
     */
    public addressFrame() {

        this.setTitle("アドレス表  Ver0.1.1");
        this.setResizable(false);
        this.setLayout(null);
        this.setSize(800,575);
        // The wait cursor covers loading and sorting; the hand cursor is set once the first page
        // is shown.
        this.setCursor(Cursor.WAIT_CURSOR);

        Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
        // The window is centred only when the screen is wider than 800 pixels; otherwise it keeps
        // its default location.
        if (d.width > 800) this.setLocation((d.width-this.getSize().width)/2,(d.height-this.getSize().height)/2);

        menuBar1=new MenuBar();
        menuF=new Menu("ファイル");
        menuE=new Menu("編集");
        menuItemF1=new MenuItem("終了");
        menuItemE1=new MenuItem("新規");
        menuItemE2=new MenuItem("更新");
        menuItemE3=new MenuItem("削除");
        menuItemE4=new MenuItem("検索");
        this.setMenuBar(menuBar1);
        menuBar1.add(menuF);
        menuBar1.add(menuE);
        menuF.add(menuItemF1);
        menuE.add(menuItemE1);
        menuE.add(menuItemE2);
        menuE.add(menuItemE3);
        menuE.add(menuItemE4);
        // Menu items and toolbar buttons carry the same labels, and actionPerformed dispatches on
        // the action command, which defaults to the label, so 新規 from the menu and from the
        // toolbar run the same branch.
        menuItemF1.addActionListener(this);
        menuItemE1.addActionListener(this);
        menuItemE2.addActionListener(this);
        menuItemE3.addActionListener(this);
        menuItemE4.addActionListener(this);

        panel1=new java.awt.Panel();
        // A GridLayout with 0 rows and 5 columns puts the five buttons in one row of equal cells.
        panel1.setLayout(new java.awt.GridLayout(0,5,2,2));
        panel1.setBounds(new Rectangle(2, 41, 800, 22));
        this.add(panel1);

        button1=new java.awt.Button("新規");
        button2=new java.awt.Button("更新");
        button3=new java.awt.Button("削除");
        button4=new java.awt.Button("検索");
        button5=new java.awt.Button("終了");
        panel1.add(button1);
        panel1.add(button2);
        panel1.add(button3);
        panel1.add(button4);
        panel1.add(button5);
        button1.addActionListener(this);
        button2.addActionListener(this);
        button3.addActionListener(this);
        button4.addActionListener(this);
        button5.addActionListener(this);

        panel2=new java.awt.Panel();
        panel2.setLayout(null);
        panel2.setBounds(new Rectangle(0, 64, 800, 22));
        this.add(panel2);

        btl0=new java.awt.Button("分類");
        btl1=new java.awt.Button("ふりがな");
        btl2=new java.awt.Button("氏　　名");
        btl3=new java.awt.Button("会　社　名");
        btl4=new java.awt.Button("電話番号");
        btl5=new java.awt.Button("ＦＡＸ");
        // The header x positions and widths match the row labels below, so each header sits over
        // its column.
        btl0.setBounds(new Rectangle(1, 0, 28, 20));
        btl1.setBounds(new Rectangle(30, 0, 135, 20));
        btl2.setBounds(new Rectangle(166, 0, 135, 20));
        btl3.setBounds(new Rectangle(302, 0, 290, 20));
        btl4.setBounds(new Rectangle(593, 0, 95, 20));
        btl5.setBounds(new Rectangle(689, 0, 95, 20));
        btl1.setBackground(Color.cyan);
        btl2.setBackground(Color.cyan);
        btl3.setBackground(Color.cyan);
        btl4.setBackground(Color.cyan);
        btl5.setBackground(Color.cyan);
        btl0.setBackground(Color.cyan);
        btl1.addActionListener(this);
        btl2.addActionListener(this);
        btl3.addActionListener(this);
        btl4.addActionListener(this);
        btl5.addActionListener(this);
        btl0.addActionListener(this);
        panel2.add(btl1);
        panel2.add(btl2);
        panel2.add(btl3);
        panel2.add(btl4);
        panel2.add(btl5);
        panel2.add(btl0);

        panel3=new java.awt.Panel();
        // The list area: 15 rows of 20 pixels fill its 300-pixel height, with the scrollbar on the
        // right edge.
        panel3.setBounds(new Rectangle(0, 85, 800, 300));
        panel3.setLayout(null);
        panel3.setBackground(Color.green);
        this.add(panel3);

        // Rows are 20 pixels apart but only 19 high, and the columns leave 1-pixel gaps, so the
        // green panel3 background shows as grid lines between cells.
        for(idx=0;idx<15;idx++){
             laMk[idx]=new Label("");
             lakName[idx]=new Label("");
             laname[idx]=new Label("");
             lacName[idx]=new Label("");
             latel[idx]=new Label("");
             lafax[idx]=new Label("");

             pos=idx*20;
             laMk[idx].setBounds(new Rectangle(1, pos, 28, 19));
             lakName[idx].setBounds(new Rectangle(30, pos, 135, 19));
             laname[idx].setBounds(new Rectangle(166, pos, 135, 19));
             lacName[idx].setBounds(new Rectangle(302, pos, 290, 19));
             latel[idx].setBounds(new Rectangle(593, pos, 95, 19));
             lafax[idx].setBounds(new Rectangle(689, pos, 95, 19));

             laMk[idx].setBackground(Color.white);
             lakName[idx].setBackground(Color.white);
             laname[idx].setBackground(Color.white);
             lacName[idx].setBackground(Color.white);
             latel[idx].setBackground(Color.white);
             lafax[idx].setBackground(Color.white);

             // Each label gets its own listener, and MosListener finds the row from the event
             // source, so all six labels of a row select the same record.
             laMk[idx].addMouseListener(new MosListener(this));
             lakName[idx].addMouseListener(new MosListener(this));
             laname[idx].addMouseListener(new MosListener(this));
             lacName[idx].addMouseListener(new MosListener(this));
             latel[idx].addMouseListener(new MosListener(this));
             lafax[idx].addMouseListener(new MosListener(this));

             panel3.add(laMk[idx]);
             panel3.add(lakName[idx]);
             panel3.add(laname[idx]);
             panel3.add(lacName[idx]);
             panel3.add(latel[idx]);
             panel3.add(lafax[idx]);
           }

        // The range is reset to cunAddress once the file is loaded.
        sb1=new Scrollbar(Scrollbar.VERTICAL,0,0,0,100);
        sb1.setBounds(new Rectangle(785, 0, 15, 300));
        sb1.addAdjustmentListener(this);
        panel3.add(sb1);

        panel4=new java.awt.Panel();
        panel4.setLayout(null);
        // The edit area uses the same pale yellow as the selection highlight in addressPColorSet.
        panel4.setBounds(new Rectangle(0, 385, 800, 190));
        panel4.setBackground(new Color(255,255,200));
        this.add(panel4);

        bt1=new Button("登録");
        bt2=new Button("ｸﾘｱ");
        bt1.setBounds(new Rectangle(710, 10, 40, 20));
        bt2.setBounds(new Rectangle(755, 10, 40, 20));
        panel4.add(bt1);
        panel4.add(bt2);
        bt1.addActionListener(this);
        bt2.addActionListener(this);
        // 登録 starts hidden so it cannot run before 新規 or 更新 has set updateMode.
        bt1.hide();

        la0=new Label("分類：");
        la1=new Label("ふりがな：");
        la2=new Label("電話番号：");
        la3=new Label("氏　　名：");
        la4=new Label("Ｆ Ａ Ｘ：");
        la5=new Label("会 社 名：");
        la6=new Label("e.mail　：");
        la7=new Label("Ｕ Ｒ Ｌ：");
        la8=new Label("住所(会)：");
        la9=new Label("住所(個)：");
        la10=new Label("備考");
        la0.setBounds(new Rectangle(310, 3, 33, 20));
        la1.setBounds(new Rectangle(10, 3, 60, 20));
        la2.setBounds(new Rectangle(410, 3, 60, 20));
        la3.setBounds(new Rectangle(10, 24, 60, 20));
        la4.setBounds(new Rectangle(410, 24, 60, 20));
        la5.setBounds(new Rectangle(10, 45, 60, 20));
        la6.setBounds(new Rectangle(10, 66, 60, 20));
        la7.setBounds(new Rectangle(10, 87, 60, 20));
        la8.setBounds(new Rectangle(10, 108, 60, 20));
        la9.setBounds(new Rectangle(10, 129, 60, 20));
        la10.setBounds(new Rectangle(10, 148, 60, 20));

        panel4.add(la1);
        panel4.add(la0);
        panel4.add(la2);
        panel4.add(la3);
        panel4.add(la4);
        panel4.add(la5);
        panel4.add(la6);
        panel4.add(la7);
        panel4.add(la8);
        panel4.add(la9);
        panel4.add(la10);

        tf1=new TextField("");
        tf2=new TextField("");
        tf3=new TextField("");
        tf4=new TextField("");
        tf5=new TextField("");
        tf6=new TextField("");
        tf7=new TextField("");
        tf8=new TextField("");
        tf9=new TextField("");
        tf10=new TextField("");
        tf0=new TextField("");
        tf0.setBounds(new Rectangle(345, 3, 35, 20));
        tf1.setBounds(new Rectangle(70, 3, 230, 20));
        tf2.setBounds(new Rectangle(470, 3, 230, 20));
        tf3.setBounds(new Rectangle(70, 24, 230, 20));
        tf4.setBounds(new Rectangle(470, 24, 230, 20));

        tf5.setBounds(new Rectangle(70, 45, 700, 20));
        tf6.setBounds(new Rectangle(70, 66, 700, 20));
        tf7.setBounds(new Rectangle(70, 87, 700, 20));
        tf8.setBounds(new Rectangle(70, 108, 700, 20));
        tf9.setBounds(new Rectangle(70, 129, 700, 20));

        tf10.setBounds(new Rectangle(5, 168, 790, 20));

        panel4.add(tf1);
        panel4.add(tf0);
        panel4.add(tf2);
        panel4.add(tf3);
        panel4.add(tf4);
        panel4.add(tf5);
        panel4.add(tf6);
        panel4.add(tf7);
        panel4.add(tf8);
        panel4.add(tf9);
        panel4.add(tf10);

        panel5=new java.awt.Panel();
        panel5.setLayout(null);
        panel5.setBounds(new Rectangle(0, 575, 799, 20));
        this.add(panel5);

        labelMsg=new Label("");
        labelMsg.setBounds(new Rectangle(0, 0, 799, 20));
        labelMsg.setBackground(Color.white);
        panel5.add(labelMsg);

        // Closing the window saves and disposes through MyListener, just as 終了 does.
        this.addWindowListener(new MyListener(this));
        getAddress();
        // First setAddress splits the lines so kName is filled, and recordSort1 orders address by
        // kName. The second setAddress then rebuilds every column from the reordered lines,
        // because the sort swapped only kName and address.
        if (cunAddress != 0){
            setAddress();
            recordSort1(0,cunAddress-1);
            setAddress();
            dispAddress(0);
          }

        // No row starts selected: upsw 0 blocks 更新 and 削除, and sBP and uPP point at record 0.
        upsw=0;
        sBP=0;
        uPP=0;
        // The scrollbar range gets one value per record, so its value can be used directly as sBP.
        sb1.setMaximum(cunAddress);
        dispCun();
        this.setCursor(Cursor.HAND_CURSOR);
     }
    /**
     * Reads address.txt in two passes. The first pass counts every line, blank ones included, and
     * the arrays are sized at that count plus cunAddressMax. The second pass keeps only non-blank
     * lines, packed from index 0; five lines with one blank give capacity 105 and cunAddress 4. On
     * an I/O error it reports on labelMsg and returns early, before cunAddress gets its final
     * value.
     */
    public void getAddress(){
        String buff="";
        try{
             idx=0;
             FileReader frIn=new FileReader("address.txt");
             BufferedReader brIn=new BufferedReader(frIn);
             while((buff=brIn.readLine())!=null){
                  idx++;
             }
                 brIn.close();frIn.close();
        }catch(FileNotFoundException e){
             // On a first start there is no address.txt yet: the book starts empty, with room for
             // cunAddressMax records, and the first save creates the file.
        }catch(IOException e){
             labelMsg.setBackground(Color.red);
             labelMsg.setText(" ｢address.TXT｣ファイルＩ／Ｏエラーです");
             return;
        }
        // cunAddress holds the raw line count only until the second pass sets it to the number of
        // non-blank lines.
        cunAddress=idx;
        cunAddressEnd=cunAddress+cunAddressMax;
        address=new String[cunAddressEnd];
        mk=new String[cunAddressEnd];
        sort=new String[cunAddressEnd];
        kName=new String[cunAddressEnd];
        name=new String[cunAddressEnd];
        cName=new String[cunAddressEnd];
        tel=new String[cunAddressEnd];
        fax=new String[cunAddressEnd];
        // Every slot starts as "", so unused slots compare without null checks and display blank.
        for(idx=0;idx<cunAddressEnd;idx++){
             address[idx]="";
             mk[idx]="";
             sort[idx]="";
             kName[idx]="";
             name[idx]="";
             cName[idx]="";
             tel[idx]="";
             fax[idx]="";
          }
        try{
             idx=0;
             pos=0;
             FileReader frIn=new FileReader("address.txt");
             BufferedReader brIn=new BufferedReader(frIn);
             while((buff=brIn.readLine())!=null){
                  idx++;
                  // Each blank line is dropped, so pos falls one behind idx and the records stay
                  // contiguous.
                  if(buff.length()!=0){
                    address[pos]=buff;
                    pos++;
                   }
             }
                 brIn.close();frIn.close();
        }catch(FileNotFoundException e){
        }catch(IOException e){
             labelMsg.setBackground(Color.red);
             labelMsg.setText(" ｢address.TXT｣ファイルＩ／Ｏエラーです");
             return;
        }
        cunAddress=pos;
    }
    //現在address内にある有効データを address.txtに保存する
    public void saveAddress(){
        // Rewrites address.txt from scratch in the current in-memory order and keeps only records
        // marked OK. Records marked del are left out of the file but stay in memory until the next
        // load. The hand cursor is restored on both the success and the error path.
        FileOutputStream fsOut=null;
        this.setCursor(Cursor.WAIT_CURSOR);
        try{
             fsOut=new FileOutputStream("address.txt");
             PrintWriter pwOut=new PrintWriter(fsOut);
             for (idx=0;idx<cunAddress;idx++){
                 // The mark is read from mk, which updateAddress, setAddress and 削除 keep equal to
                 // the first field of address.
                 if(mk[idx].equals("OK"))pwOut.println(address[idx]);
               }
             pwOut.close();fsOut.close();
             // PrintWriter keeps write errors to itself, so a failed write is asked for here.
             if(pwOut.checkError())throw new IOException();
        }catch(IOException e){
             labelMsg.setBackground(Color.red);
             labelMsg.setText(" ｢address.TXT｣ファイルＩ／Ｏエラーです");
             this.setCursor(Cursor.HAND_CURSOR);
             return;
        }
        this.setCursor(Cursor.HAND_CURSOR);
    }
    //address を各TABLEにセットする
    public void setAddress(){
       // Splits each of the first cunAddress lines into its first seven tab-separated fields, one
       // per column array; later fields stay only in address. Each line needs at least seven tabs,
       // because substring throws when indexOf returns -1. For example,
       // "OK\tA\tk\tn\tc\tt\tf\t..." gives mk OK, sort A, kName k, name n, cName c, tel t and fax
       // f.
       for(idx=0;idx<cunAddress;idx++){
             line=address[idx];
             // Each step takes one field up to the next tab, then drops that field and its tab
             // from line.
             mk[idx]=line.substring(0,line.indexOf('\t'));
             line=line.substring(line.indexOf('\t')+1,line.length());
             sort[idx]=line.substring(0,line.indexOf('\t'));
             line=line.substring(line.indexOf('\t')+1,line.length());
             kName[idx]=line.substring(0,line.indexOf('\t'));
             line=line.substring(line.indexOf('\t')+1,line.length());
             name[idx]=line.substring(0,line.indexOf('\t'));
             line=line.substring(line.indexOf('\t')+1,line.length());
             cName[idx]=line.substring(0,line.indexOf('\t'));
             line=line.substring(line.indexOf('\t')+1,line.length());
             tel[idx]=line.substring(0,line.indexOf('\t'));
             line=line.substring(line.indexOf('\t')+1,line.length());
             fax[idx]=line.substring(0,line.indexOf('\t'));
         }
    }
    //click: 分類
    public void recordSort0(int left,int right){
        // Quicksort with Hoare partitioning over left..right inclusive, keyed on sort. Each swap
        // moves the key and the whole address line together, but the other column arrays are not
        // reordered, so callers run setAddress afterwards. compareTo orders strings by UTF-16 code
        // values, not by locale.
        int i=left,j=right;
        String tmp,pivot;

        if(left>=right)return;
        // The middle element is the pivot. Both scans stop on an element equal to it, which keeps
        // them inside left..right.
        pivot=sort[(left+right)/2];
        i=left-1;
        j=right+1;

        while(true){
             while(sort[++i].compareTo(pivot)<0);
             while(sort[--j].compareTo(pivot)>0);
             if(i<j) {
                  tmp=sort[i];
                  sort[i]=sort[j];
                  sort[j]=tmp;
                  tmp=address[i];
                  address[i]=address[j];
                  address[j]=tmp;
               }else break;
          }
        // When the scans cross, everything left of i is no greater than the pivot and everything
        // right of j is no smaller, so each side is sorted on its own.
        recordSort0(left,i-1);
        recordSort0(j+1,right);
    }
    //click:ふりがな
    public void recordSort1(int left,int right){
        // Same quicksort as recordSort0, keyed on kName. Example: kName [さ, あ, か] over 0..2 takes
        // pivot あ; i stops at 0 and j at 1, and the swap gives [あ, さ, か]. The next scans stop at
        // i=1 and j=0, which ends the loop, so recursion sorts 0..0 and then 1..2, giving [あ, か,
        // さ].
        int i=left,j=right;
        String tmp,pivot;

        if(left>=right)return;
        pivot=kName[(left+right)/2];
        i=left-1;
        j=right+1;

        while(true){
             while(kName[++i].compareTo(pivot)<0);
             while(kName[--j].compareTo(pivot)>0);
             if(i<j) {
                  tmp=kName[i];
                  kName[i]=kName[j];
                  kName[j]=tmp;
                  tmp=address[i];
                  address[i]=address[j];
                  address[j]=tmp;
               }else break;
          }
        recordSort1(left,i-1);
        recordSort1(j+1,right);
    }
    //click:氏名
    public void recordSort2(int left,int right){
        // Same quicksort, keyed on name.
        int i=left,j=right;
        String tmp,pivot;

        if(left>=right)return;
        pivot=name[(left+right)/2];
        i=left-1;
        j=right+1;

        while(true){
             while(name[++i].compareTo(pivot)<0);
             while(name[--j].compareTo(pivot)>0);
             if(i<j) {
                  tmp=name[i];
                  name[i]=name[j];
                  name[j]=tmp;
                  tmp=address[i];
                  address[i]=address[j];
                  address[j]=tmp;
               }else break;
          }
        recordSort2(left,i-1);
        recordSort2(j+1,right);
    }
    //click:会社名
    public void recordSort3(int left,int right){
        // Same quicksort, keyed on cName.
        int i=left,j=right;
        String tmp,pivot;

        if(left>=right)return;
        pivot=cName[(left+right)/2];
        i=left-1;
        j=right+1;

        while(true){
             while(cName[++i].compareTo(pivot)<0);
             while(cName[--j].compareTo(pivot)>0);
             if(i<j) {
                  tmp=cName[i];
                  cName[i]=cName[j];
                  cName[j]=tmp;
                  tmp=address[i];
                  address[i]=address[j];
                  address[j]=tmp;
               }else break;
          }
        recordSort3(left,i-1);
        recordSort3(j+1,right);
    }
    //click:電話番号
    public void recordSort4(int left,int right){
        // Same quicksort, keyed on tel. Numbers compare as text, so "9" sorts after "10".
        int i=left,j=right;
        String tmp,pivot;

        if(left>=right)return;
        pivot=tel[(left+right)/2];
        i=left-1;
        j=right+1;

        while(true){
             while(tel[++i].compareTo(pivot)<0);
             while(tel[--j].compareTo(pivot)>0);
             if(i<j) {
                  tmp=tel[i];
                  tel[i]=tel[j];
                  tel[j]=tmp;
                  tmp=address[i];
                  address[i]=address[j];
                  address[j]=tmp;
               }else break;
          }
        recordSort4(left,i-1);
        recordSort4(j+1,right);
    }
    //click:ＦＡＸ
    public void recordSort5(int left,int right){
        // Same quicksort, keyed on fax.
        int i=left,j=right;
        String tmp,pivot;

        if(left>=right)return;
        pivot=fax[(left+right)/2];
        i=left-1;
        j=right+1;

        while(true){
             while(fax[++i].compareTo(pivot)<0);
             while(fax[--j].compareTo(pivot)>0);
             if(i<j) {
                  tmp=fax[i];
                  fax[i]=fax[j];
                  fax[j]=tmp;
                  tmp=address[i];
                  address[i]=address[j];
                  address[j]=tmp;
               }else break;
          }
        recordSort5(left,i-1);
        recordSort5(j+1,right);
    }

    /**
     * Shows records wi to wi+14 in the 15 rows. It first clears every cell and the highlight, so
     * rows past cunAddress stay blank. A record marked del shows 削除 in place of its sort value. It
     * overwrites idx and pos.
     */
    public void dispAddress(int wi){
       addressColorSet();
       for(idx=0;idx<15;idx++){
             laMk[idx].setText("");
             lakName[idx].setText("");
             laname[idx].setText("");
             lacName[idx].setText("");
             latel[idx].setText("");
             lafax[idx].setText("");
          }
       for(idx=0;idx<15;idx++){
             pos=wi+idx;
             // Stops at the end of the data: with cunAddress 20 and wi 10, rows 0 to 9 are filled
             // and rows 10 to 14 stay blank.
             if(pos >= cunAddress)return;
             laMk[idx].setText(sort[pos]);
             if(mk[pos].equals("del"))laMk[idx].setText("削除");
             lakName[idx].setText(kName[pos]);
             laname[idx].setText(name[pos]);
             lacName[idx].setText(cName[pos]);
             latel[idx].setText(tel[pos]);
             lafax[idx].setText(fax[pos]);
         }
    }
    /**
     * Sets every cell back to white, which removes the selection highlight.
     */
    public void addressColorSet(){
              for(idx=0;idx<15;idx++){
                laMk[idx].setBackground(Color.white);
                lakName[idx].setBackground(Color.white);
                laname[idx].setBackground(Color.white);
                lacName[idx].setBackground(Color.white);
                latel[idx].setBackground(Color.white);
                lafax[idx].setBackground(Color.white);
              }
    }
    /**
     * Highlights row uPP - sBP, which must lie in 0..14; a row whose name label is blank stays
     * white. With sBP 30 and uPP 33, row 3 is highlighted.
     */
    public void addressPColorSet(){
         addressColorSet();
         idx=uPP-sBP;
         if(laname[idx].getText().equals(""))return ;
         laMk[idx].setBackground(new Color(255,255,200));
         lakName[idx].setBackground(new Color(255,255,200));
         laname[idx].setBackground(new Color(255,255,200));
         lacName[idx].setBackground(new Color(255,255,200));
         latel[idx].setBackground(new Color(255,255,200));
         lafax[idx].setBackground(new Color(255,255,200));
       }
      //dp位置のデータを表示する
      public  void dispAddressData(int dp){
            if(cunAddress <=dp){
                   return;
              }
            line=address[dp];
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf0.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf1.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf3.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf5.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf2.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf4.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf6.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf7.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf8.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            tf9.setText(line.substring(0,line.indexOf('\t')));
            line=line.substring(line.indexOf('\t')+1,line.length());
            // Everything after the eleventh tab, any further tabs included, goes into tf10.
            tf10.setText(line);
      }
      /**
       * Builds a record line from the edit fields, mark OK first, in the field order
       * dispAddressData reads back, and stores the line and its first seven fields at uPP. Mode
       * "A" first points uPP at cunAddress, the first free slot, so the record is appended after
       * the sorted ones without re-sorting; any other mode overwrites uPP. 新規 shows 登録 only while
       * a slot is free, and 登録 hides again after each stored record.
       */
      public  void updateAddress(String up){
           // Without a name nothing is stored; uPP, the arrays and the display stay as they were.
           if(tf3.getText().equals("")){
                labelMsg.setBackground(Color.red);
                labelMsg.setText("　氏名は必ず入力して下さい");
                return;
            }
           if(up.equals("A"))uPP=cunAddress;
           // A tab typed into any field adds a field and shifts every later field when the line is
           // split again.
           line="OK\t"+tf0.getText();
           line=line+"\t"+tf1.getText();
           line=line+"\t"+tf3.getText();
           line=line+"\t"+tf5.getText();
           line=line+"\t"+tf2.getText();
           line=line+"\t"+tf4.getText();
           line=line+"\t"+tf6.getText();
           line=line+"\t"+tf7.getText();
           line=line+"\t"+tf8.getText();
           line=line+"\t"+tf9.getText();
           line=line+"\t"+tf10.getText();
           address[uPP]=line;
           // The columns are set directly here, so setAddress need not run for the new line.
           mk[uPP]="OK";
           sort[uPP]=tf0.getText();
           kName[uPP]=tf1.getText();
           name[uPP]=tf3.getText();
           cName[uPP]=tf5.getText();
           tel[uPP]=tf2.getText();
           fax[uPP]=tf4.getText();
           // For an append the count grows, the scrollbar range follows, and the list scrolls so
           // the new record is the top row. With 20 records the new one goes to index 20, and sBP
           // becomes 20.
           if(up.equals("A")){
              cunAddress++;
              labelMsg.setText("　最終行にデータを追加しました");
              sb1.setMaximum(cunAddress);
              pos=cunAddress-1;
              sb1.setValue(pos);
              // sBP is taken before dispAddress, which uses pos as its own loop index.
              sBP=pos;
              dispAddress(sBP);
              }else{
              // An overwrite keeps the current page and redraws it.
              dispAddress(sBP);
           }
      }
    /**
     * Resets the status line to white and shows the record count against the capacity, for example
     * 4 / 104.
     */
    public void dispCun(){
           labelMsg.setBackground(Color.white);
           labelMsg.setText("メッセージ：アドレスデータ件数：" + cunAddress + " /  " + cunAddressEnd + " です");
     }
    /**
     * Dispatches on the action command, so a menu item and a button with the same text share a
     * branch. 更新 and 削除 act only while upsw is 1, and the last step clears upsw after every
     * command, so each needs a fresh row click.
     */
    public void actionPerformed(ActionEvent e){
        String s1=e.getActionCommand();
        if (s1.equals("終了")){
              // Saves before the tables are dropped and the window is disposed.
              saveAddress();
              address=null;
              kName=null;
              name=null;
              cName=null;
              tel=null;
              fax=null;
              this.dispose();
        }else if(s1.equals("新規")){
              // New records fill the spare slots reserved at load. Once those are used up, adding
              // needs a restart, which reloads with a fresh margin. The edit fields are not
              // cleared, so the shown record's values serve as a starting point until ｸﾘｱ.
              if(cunAddress < cunAddressEnd){
                   bt1.show();
                   updateMode="A";
              }else{
                   labelMsg.setBackground(Color.red);
                   labelMsg.setText("　終了件数まで領域を使用しました｡一度終了し再起動してください");
               }
        }else if(s1.equals("更新") && upsw==1){
               // Only a record marked OK can be edited. A blank row past the data has mark "" and
               // matches neither check.
               if(mk[uPP].equals("del")){
                   labelMsg.setBackground(Color.red);
                   labelMsg.setText("　削除データです");
               }
               if(mk[uPP].equals("OK")){
                   bt1.show();
                   updateMode="U";
                }
        }else if(s1.equals("登録")){
                updateAddress(updateMode);
                // A record refused for want of a name keeps 登録 shown, so it can be sent again.
                if(!tf3.getText().equals(""))bt1.hide();
        }else if(s1.equals("ｸﾘｱ")){
                // Clearing also hides 登録, which drops a pending 新規 or 更新.
                tf0.setText("");
                tf1.setText("");
                tf2.setText("");
                tf3.setText("");
                tf4.setText("");
                tf5.setText("");
                tf6.setText("");
                tf7.setText("");
                tf8.setText("");
                tf9.setText("");
                tf10.setText("");
                bt1.hide();
        }else if(s1.equals("削除") && upsw==1){
               // Toggles the mark between OK and del; a del record stays in memory but is left out
               // of the file at the next save.
               if(mk[uPP].equals("del")){
                   mk[uPP]="OK";
                   labelMsg.setText("　削除を解除しました");
               }else if(mk[uPP].equals("OK")){
                   mk[uPP]="del";
                   labelMsg.setText("　データを削除しました");
                }
               // The mark is kept in the record too, so a sort, which parses mk again, keeps it.
               if(!mk[uPP].equals(""))address[uPP]=mk[uPP]+address[uPP].substring(address[uPP].indexOf('\t'));
                 // Redraws so the row shows 削除 or its sort value again; this also drops the
                 // highlight.
                 dispAddress(sBP);
        }else if(s1.equals("検索")){
                // The answer is read through ansReturn and ansSdata once show returns.
                Dialog6=new seatcDialog(this);
                Dialog6.show();
                if(Dialog6.ansReturn()=='Y'){
                   String sW=Dialog6.ansSdata();
                   // Finds the first record, in current order, whose whole line contains the text,
                   // so any field and even the mark can match. If nothing matches, the view and
                   // selection are unchanged.
                   for(idx=0;idx<cunAddress;idx++){
                      if (address[idx].indexOf(sW)>=0){
                           // The match becomes both the top row and the selection and is
                           // highlighted. The edit fields are not filled, and upsw ends at 0, so
                           // 更新 or 削除 still needs a click.
                           uPP=sBP=idx;
                           sb1.setValue(idx);
                           dispAddress(idx);
                           addressPColorSet();
                           System.gc();
                           break;
                        }
                    }
                } 
                System.gc();               
        }else if(s1.equals("分類")){
               // Each header sorts every record by its column, rebuilds the column arrays from the
               // reordered lines, and returns to the top with the selection index reset to 0.
               if(cunAddress != 0) recordSort0(0,cunAddress-1);
               setAddress();
	       dispAddress(0);
               sb1.setValue(0);
               uPP=sBP=0;
        }else if(s1.equals("ふりがな")){
               if(cunAddress != 0) recordSort1(0,cunAddress-1);
               setAddress();
	       dispAddress(0);
               sb1.setValue(0);
               uPP=sBP=0;            
        }else if(s1.equals("氏　　名")){
               if(cunAddress != 0) recordSort2(0,cunAddress-1);
               setAddress();
	       dispAddress(0);
               sb1.setValue(0);
               uPP=sBP=0;            
        }else if(s1.equals("会　社　名")){
               if(cunAddress != 0) recordSort3(0,cunAddress-1);
               setAddress();
	       dispAddress(0);
               sb1.setValue(0);
               uPP=sBP=0;            
        }else if(s1.equals("電話番号")){ 
               if(cunAddress != 0) recordSort4(0,cunAddress-1);
               setAddress();
	       dispAddress(0);
               sb1.setValue(0);
               uPP=sBP=0;            
        }else if(s1.equals("ＦＡＸ")){
               if(cunAddress != 0) recordSort5(0,cunAddress-1);
               setAddress();
	       dispAddress(0);
               sb1.setValue(0);
               uPP=sBP=0;            
         }
         upsw=0;
    }
    /**
     * Scrolling makes the scrollbar value the new top record and redraws, which drops the
     * highlight. upsw is cleared because the rows now show other records, while uPP keeps its
     * value.
     */
    public void adjustmentValueChanged(AdjustmentEvent e){
        if(e.getSource()==sb1){
           sBP=sb1.getValue();
           dispAddress(sBP);
           dispCun();
           upsw=0;
         }
    }
    // マウスイベントを処理する単純アダプタを extend した入れ子クラス
    static class MosListener extends MouseAdapter {
      private final addressFrame owner;
            // このクラスのインスタンスを作成する。
          MosListener( addressFrame owner ) {
               this.owner = owner; // 外部クラスのインスタンスの参照を取得する。
         }
           // この関数をオーバーライドする。
          public void mouseClicked(MouseEvent e){
              // Maps the clicked label to its row r (0..14), selects record sBP + r, highlights
              // that row and loads the record into the edit fields. A row past the data gets no
              // highlight and leaves the fields as they were. Setting upsw lets the next 更新 or 削除
              // apply to this record. With sBP 30, a click on any label of row 2 sets uPP to 32.
              owner.dispCun();
              owner.upsw=1;
              if(e.getSource().equals(owner.laMk[0])){owner.uPP=owner.sBP;}
              else if(e.getSource().equals(owner.laMk[1])){owner.uPP=owner.sBP+1;}
              else if(e.getSource().equals(owner.laMk[2])){owner.uPP=owner.sBP+2;}
              else if(e.getSource().equals(owner.laMk[3])){owner.uPP=owner.sBP+3;}
              else if(e.getSource().equals(owner.laMk[4])){owner.uPP=owner.sBP+4;}
              else if(e.getSource().equals(owner.laMk[5])){owner.uPP=owner.sBP+5;}
              else if(e.getSource().equals(owner.laMk[6])){owner.uPP=owner.sBP+6;}
              else if(e.getSource().equals(owner.laMk[7])){owner.uPP=owner.sBP+7;}
              else if(e.getSource().equals(owner.laMk[8])){owner.uPP=owner.sBP+8;}
              else if(e.getSource().equals(owner.laMk[9])){owner.uPP=owner.sBP+9;}
              else if(e.getSource().equals(owner.laMk[10])){owner.uPP=owner.sBP+10;}
              else if(e.getSource().equals(owner.laMk[11])){owner.uPP=owner.sBP+11;}
              else if(e.getSource().equals(owner.laMk[12])){owner.uPP=owner.sBP+12;}
              else if(e.getSource().equals(owner.laMk[13])){owner.uPP=owner.sBP+13;}
              else if(e.getSource().equals(owner.laMk[14])){owner.uPP=owner.sBP+14;}  
              else if(e.getSource().equals(owner.lakName[0])){owner.uPP=owner.sBP;}
              else if(e.getSource().equals(owner.lakName[1])){owner.uPP=owner.sBP+1;}
              else if(e.getSource().equals(owner.lakName[2])){owner.uPP=owner.sBP+2;}
              else if(e.getSource().equals(owner.lakName[3])){owner.uPP=owner.sBP+3;}
              else if(e.getSource().equals(owner.lakName[4])){owner.uPP=owner.sBP+4;}
              else if(e.getSource().equals(owner.lakName[5])){owner.uPP=owner.sBP+5;}
              else if(e.getSource().equals(owner.lakName[6])){owner.uPP=owner.sBP+6;}
              else if(e.getSource().equals(owner.lakName[7])){owner.uPP=owner.sBP+7;}
              else if(e.getSource().equals(owner.lakName[8])){owner.uPP=owner.sBP+8;}
              else if(e.getSource().equals(owner.lakName[9])){owner.uPP=owner.sBP+9;}
              else if(e.getSource().equals(owner.lakName[10])){owner.uPP=owner.sBP+10;}
              else if(e.getSource().equals(owner.lakName[11])){owner.uPP=owner.sBP+11;}
              else if(e.getSource().equals(owner.lakName[12])){owner.uPP=owner.sBP+12;}
              else if(e.getSource().equals(owner.lakName[13])){owner.uPP=owner.sBP+13;}
              else if(e.getSource().equals(owner.lakName[14])){owner.uPP=owner.sBP+14;}
              else if(e.getSource().equals(owner.laname[0])){owner.uPP=owner.sBP;}
              else if(e.getSource().equals(owner.laname[1])){owner.uPP=owner.sBP+1;}
              else if(e.getSource().equals(owner.laname[2])){owner.uPP=owner.sBP+2;}
              else if(e.getSource().equals(owner.laname[3])){owner.uPP=owner.sBP+3;}
              else if(e.getSource().equals(owner.laname[4])){owner.uPP=owner.sBP+4;}
              else if(e.getSource().equals(owner.laname[5])){owner.uPP=owner.sBP+5;}
              else if(e.getSource().equals(owner.laname[6])){owner.uPP=owner.sBP+6;}
              else if(e.getSource().equals(owner.laname[7])){owner.uPP=owner.sBP+7;}
              else if(e.getSource().equals(owner.laname[8])){owner.uPP=owner.sBP+8;}
              else if(e.getSource().equals(owner.laname[9])){owner.uPP=owner.sBP+9;}
              else if(e.getSource().equals(owner.laname[10])){owner.uPP=owner.sBP+10;}
              else if(e.getSource().equals(owner.laname[11])){owner.uPP=owner.sBP+11;}
              else if(e.getSource().equals(owner.laname[12])){owner.uPP=owner.sBP+12;}
              else if(e.getSource().equals(owner.laname[13])){owner.uPP=owner.sBP+13;}
              else if(e.getSource().equals(owner.laname[14])){owner.uPP=owner.sBP+14;}
              else if(e.getSource().equals(owner.lacName[0])){owner.uPP=owner.sBP;}
              else if(e.getSource().equals(owner.lacName[1])){owner.uPP=owner.sBP+1;}
              else if(e.getSource().equals(owner.lacName[2])){owner.uPP=owner.sBP+2;}
              else if(e.getSource().equals(owner.lacName[3])){owner.uPP=owner.sBP+3;}
              else if(e.getSource().equals(owner.lacName[4])){owner.uPP=owner.sBP+4;}
              else if(e.getSource().equals(owner.lacName[5])){owner.uPP=owner.sBP+5;}
              else if(e.getSource().equals(owner.lacName[6])){owner.uPP=owner.sBP+6;}
              else if(e.getSource().equals(owner.lacName[7])){owner.uPP=owner.sBP+7;}
              else if(e.getSource().equals(owner.lacName[8])){owner.uPP=owner.sBP+8;}
              else if(e.getSource().equals(owner.lacName[9])){owner.uPP=owner.sBP+9;}
              else if(e.getSource().equals(owner.lacName[10])){owner.uPP=owner.sBP+10;}
              else if(e.getSource().equals(owner.lacName[11])){owner.uPP=owner.sBP+11;}
              else if(e.getSource().equals(owner.lacName[12])){owner.uPP=owner.sBP+12;}
              else if(e.getSource().equals(owner.lacName[13])){owner.uPP=owner.sBP+13;}
              else if(e.getSource().equals(owner.lacName[14])){owner.uPP=owner.sBP+14;}
              else if(e.getSource().equals(owner.latel[0])){owner.uPP=owner.sBP;}
              else if(e.getSource().equals(owner.latel[1])){owner.uPP=owner.sBP+1;}
              else if(e.getSource().equals(owner.latel[2])){owner.uPP=owner.sBP+2;}
              else if(e.getSource().equals(owner.latel[3])){owner.uPP=owner.sBP+3;}
              else if(e.getSource().equals(owner.latel[4])){owner.uPP=owner.sBP+4;}
              else if(e.getSource().equals(owner.latel[5])){owner.uPP=owner.sBP+5;}
              else if(e.getSource().equals(owner.latel[6])){owner.uPP=owner.sBP+6;}
              else if(e.getSource().equals(owner.latel[7])){owner.uPP=owner.sBP+7;}
              else if(e.getSource().equals(owner.latel[8])){owner.uPP=owner.sBP+8;}
              else if(e.getSource().equals(owner.latel[9])){owner.uPP=owner.sBP+9;}
              else if(e.getSource().equals(owner.latel[10])){owner.uPP=owner.sBP+10;}
              else if(e.getSource().equals(owner.latel[11])){owner.uPP=owner.sBP+11;}
              else if(e.getSource().equals(owner.latel[12])){owner.uPP=owner.sBP+12;}
              else if(e.getSource().equals(owner.latel[13])){owner.uPP=owner.sBP+13;}
              else if(e.getSource().equals(owner.latel[14])){owner.uPP=owner.sBP+14;}
              else if(e.getSource().equals(owner.lafax[0])){owner.uPP=owner.sBP;}
              else if(e.getSource().equals(owner.lafax[1])){owner.uPP=owner.sBP+1;}
              else if(e.getSource().equals(owner.lafax[2])){owner.uPP=owner.sBP+2;}
              else if(e.getSource().equals(owner.lafax[3])){owner.uPP=owner.sBP+3;}
              else if(e.getSource().equals(owner.lafax[4])){owner.uPP=owner.sBP+4;}
              else if(e.getSource().equals(owner.lafax[5])){owner.uPP=owner.sBP+5;}
              else if(e.getSource().equals(owner.lafax[6])){owner.uPP=owner.sBP+6;}
              else if(e.getSource().equals(owner.lafax[7])){owner.uPP=owner.sBP+7;}
              else if(e.getSource().equals(owner.lafax[8])){owner.uPP=owner.sBP+8;}
              else if(e.getSource().equals(owner.lafax[9])){owner.uPP=owner.sBP+9;}
              else if(e.getSource().equals(owner.lafax[10])){owner.uPP=owner.sBP+10;}
              else if(e.getSource().equals(owner.lafax[11])){owner.uPP=owner.sBP+11;}
              else if(e.getSource().equals(owner.lafax[12])){owner.uPP=owner.sBP+12;}
              else if(e.getSource().equals(owner.lafax[13])){owner.uPP=owner.sBP+13;}
              else if(e.getSource().equals(owner.lafax[14])){owner.uPP=owner.sBP+14;}
              // Highlighting must follow the uPP update above, since it finds the row as uPP -
              // sBP.
              owner.addressPColorSet();
              owner.dispAddressData(owner.uPP);
         }                       
   }
    
    /**
     * Saves the address book when the window closes or loses focus.
     */
    static class MyListener extends WindowAdapter {
            private final addressFrame owner;
            /**
             * Same shutdown as 終了: save, drop the tables, then dispose.
             */
            public void windowClosing(WindowEvent e){
               owner.saveAddress();
               owner.address=null;
               owner.kName=null;
               owner.name=null;
               owner.cName=null;
               owner.tel=null;
               owner.fax=null;
               owner.dispose();
            }
            /**
             * Runs whenever the frame loses focus, such as when another window is chosen, so the
             * file is rewritten often; each of these saves leaves out records marked del.
             */
            public void windowDeactivated(WindowEvent e){
               // After a close the tables are null and the file stays as the close wrote it.
               if(owner.address!=null)owner.saveAddress();         
            }
            MyListener(addressFrame owner) {
                this.owner = owner;
           }
   }
}

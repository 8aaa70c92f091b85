/*
 * Shows a bottom sheet of five scroll wheels and reports the chosen date and time as one string.
 * onCreate first reads the current time with gettime, then fills the wheel lists with initdata,
 * then builds one adapter per wheel in init. Each wheel's scroll callback copies the text of the
 * reported item view into a string field. The day list list3 is shared: the year and month
 * callbacks refill it when the month length changes, and setDayPosition gives the day wheel a new
 * adapter over it. Confirm turns the five strings into the result, and cancel only closes.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.DB.Model.MyData;
import com.solnorex.pos.R;
import com.solnorex.pos.ScorllPicker.adapter.ScrollPickerAdapter;
import com.solnorex.pos.ScorllPicker.view.ScrollPickerView;
import com.solnorex.pos.adapter.MyViewProvider;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom picker with five wheels: year, month, day, hour and minute. Confirm passes "yyyy-MM-dd
 * HH:mm" to the listener. year, month, day, hour and minute hold the text of the last item each
 * wheel reported, and stay "" until it reports.
 */
public class TimePickerDialog extends Dialog {

    Context context;
    private OnSelectedListener listener;
    private int error = 0;
    private String year = "";
    private String month = "";
    private String day = "";
    private String hour = "";
    private String minute = "";
    ScrollPickerAdapter mScrollPickerAdapter3;
    View view;
    int mYear;
    int mMonth;
    int mDay;
    int mWay;
    int mHour;
    int mMinute;
    /**
     * Item lists for the year, month, day, hour and minute wheels, in that order. list3 is
     * refilled in place rather than replaced.
     */
    List<MyData> list1 = new ArrayList<>();
    List<MyData> list2 = new ArrayList<>();
    List<MyData> list3 = new ArrayList<>();
    List<MyData> list4 = new ArrayList<>();
    List<MyData> list5 = new ArrayList<>();
    /**
     * Pads to two digits, so 7 becomes "07". All month, day, hour and minute texts use it, which
     * lets the month text be compared with "02".
     */
    DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * Counts month-wheel callbacks. The month listener reacts to a change only once the count
     * exceeds 4.
     */
    int monthnum = 0;

 @BindView(R.id.year_scroll_picker_view)
 ScrollPickerView yearScrollPickerView;
 @BindView(R.id.moth_scroll_picker_view)
 ScrollPickerView mothScrollPickerView;
 @BindView(R.id.day_scroll_picker_view)
 ScrollPickerView dayScrollPickerView;
 @BindView(R.id.time_scroll_picker_view)
 ScrollPickerView timeScrollPickerView;
 @BindView(R.id.branch_scroll_picker_view)
 ScrollPickerView branchScrollPickerView;
/**
 * Counts year-wheel callbacks, with the same above-4 threshold as monthnum.
 */
int yearnum =0;
  public TimePickerDialog(Context context, OnSelectedListener listener) {
    super(context, R.style.alert_dialog);

    this.context = context;
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_time_picker);
    // Binding must come before the three setup calls, which all use the bound wheel views.
    ButterKnife.bind(this);
    // gettime must run first, because initdata sizes the day list from mYear and mMonth and init
    // takes every start row from the m fields.
    gettime();
     initdata();
    init();
    setCanceledOnTouchOutside(true);
    // Places the dialog at the bottom, full width with no decor padding, with its height wrapping
    // the wheels.
    getWindow().setGravity(Gravity.BOTTOM);
    Window window = this.getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(layoutParams);
  }

   void initdata() {
     // Years 2018 to 2029, twelve items. Both id and text hold the year.
     for (int i = 2018; i < 2030; i++) {
       MyData myData = new MyData();
       myData.id = i;
       myData.text = "" + i;
       list1.add(myData);
     }
     // Months 1 to 12, shown as "01" to "12".
     for (int i = 1; i < 13; i++) {
            MyData myData = new MyData();
            myData.id = i;

            myData.text = decimalFormat.format(i) + "";
            list2.add(myData);
        }
        // One item per day of the current month, for example 29 items in February 2024.
        for (int i = 1; i <=getDayOfMonth(mYear, mMonth); i++) {
            MyData myData = new MyData();
            myData.id = i;
            myData.text = decimalFormat.format(i)+ "";
            list3.add(myData);
        }
        // Hours 00 to 23 here; the next loop adds minutes 00 to 59.
        for (int i =0; i <24; i++) {
           MyData myData = new MyData();
           myData.id = i;
            myData.text = decimalFormat.format(i)+ "";
            list4.add(myData);
        }
        for (int i =0; i < 60; i++) {
           MyData myData = new MyData();
           myData.id = i;
            myData.text = decimalFormat.format(i)+ "";
            list5.add(myData);
        }


    }
    /**
     * Expects a 1-based month. Calendar months are 0-based, so this sets day 0 of the following
     * month, which rolls back to the last day of the requested month. For (2024, 2) the date
     * becomes March 0, 2024, that is 29 February, so it returns 29. For (2024, 12) it rolls over
     * to 31 December.
     */
    public int getDayOfMonth(int year, int month) {
        Calendar cd = Calendar.getInstance();
        cd.set(year, month, 0);//0表示上个月的最后一天
        return cd.get(Calendar.DAY_OF_MONTH);
    }
    void gettime() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Converts the month to 1-based to match the month list ids and getDayOfMonth.
        mMonth = calendar.get(Calendar.MONTH)+1;
        mDay = calendar.get(Calendar.DATE);
        mWay = calendar.get(Calendar.DAY_OF_WEEK);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
    }
    void init(){
        // Each wheel needs its own LinearLayoutManager before its adapter is set.
        yearScrollPickerView.setLayoutManager(new LinearLayoutManager(context));
        mothScrollPickerView.setLayoutManager(new LinearLayoutManager(context));
        dayScrollPickerView.setLayoutManager(new LinearLayoutManager(context));
        timeScrollPickerView.setLayoutManager(new LinearLayoutManager(context));
        branchScrollPickerView.setLayoutManager(new LinearLayoutManager(context));
        // The year wheel gets setStartRow((mYear-2018)+4), e.g. 10 in 2024. The other wheels likewise
        // add 4 to a 0-based index: mMonth-1, mDay-1, mHour and mMinute.
        ScrollPickerAdapter yearPickerAdapter = new ScrollPickerAdapter.
                ScrollPickerAdapterBuilder<MyData>(context)
                .setDataList(list1)
                .setDivideLineColor("#ffffff")
                .setStartRow((mYear-2018)+4)
                 .setItemViewProvider(new MyViewProvider() )
                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View view) {

                        TextView tvContent = view.findViewById(R.id.tv_content);
                        // year is stored before the check below, so the February rebuild uses the
                        // new year.
                        year = tvContent.getText().toString();
                         LogUtils.v("22222222222224555555" );
                      // Only from the fifth year-wheel callback onward can the February rebuild
                      // run. Earlier callbacks only record year.
                      yearnum  ++;
                        if(yearnum>4){
                            // Only February's length depends on the year, so for other months
                            // list3 stays as it is.
                            if(month.equals("02")){
                                list3.clear();
                                for (int i =1; i <=getDayOfMonth(StringUtil.getInt(year),StringUtil.getInt(month)); i++) {
                                    MyData myData = new MyData();
                                    myData.id = i;
                                    myData.text = decimalFormat.format(i)+ "";
                                    list3.add(myData);
                                }
                                // Keeps the picked day if the new February has it, otherwise
                                // clamps to the last day. The position is day+3, the 0-based index
                                // plus 4. For example, day "29" in February 2025, which has 28
                                // days, gives 28+3=31.
                                if(StringUtil.getInt(day)<=getDayOfMonth(StringUtil.getInt(year),StringUtil.getInt(month))){
                                    setDayPosition(StringUtil.getInt(day)+3);

                                }else{
                                    setDayPosition(getDayOfMonth(StringUtil.getInt(year),StringUtil.getInt(month))+3);
                                }


                            }

                        }



                    }


                }).build();

        // This callback reads month and day, which only the other wheels fill in. While month is
        // still "", the February branch is skipped.
        yearScrollPickerView.setAdapter(yearPickerAdapter);

        ScrollPickerAdapter monthPickerAdapter = new ScrollPickerAdapter.
                ScrollPickerAdapterBuilder<MyData>(context)
                .setDataList(list2)
                .setDivideLineColor("#ffffff")
                .setStartRow(((mMonth+4)-1))
                .setItemViewProvider(new MyViewProvider() )
                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View view) {
                      // monthnum increases on every callback, so the first four callbacks never
                      // rebuild the day list.
                      monthnum  ++;
                        TextView tvContent = view.findViewById(R.id.tv_content);
                        if (monthnum > 4) {

                            // Skips the rebuild while month is still "" or when the reported text
                            // equals the stored month, so a repeated callback for the same month
                            // does nothing.
                            if (!month.isEmpty()&&!(month.equals(tvContent.getText().toString()))) {
                                // Rebuilds only when the day count differs. For example, moving
                                // from "03" (31 days) to "05" (31 days) keeps list3 and the day
                                // position.
                                if (!(list3.size() == getDayOfMonth(StringUtil.getInt(year), StringUtil.getInt(tvContent.getText().toString())))) {
                                    list3.clear();
                                    for (int i = 1; i <= getDayOfMonth(StringUtil.getInt(year), StringUtil.getInt(tvContent.getText().toString())); i++) {
                                        MyData myData = new MyData();
                                        myData.id = i;
                                        myData.text = decimalFormat.format(i) + "";
                                        list3.add(myData);
                                    }
                                    // Same clamp as the year wheel, against the new month's
                                    // length. For example, day "31" moving to "04" gives 30+3=33.
                                    if(StringUtil.getInt(day)<=getDayOfMonth(StringUtil.getInt(year),StringUtil.getInt(tvContent.getText().toString()))){
                                        setDayPosition(StringUtil.getInt(day)+3);

                                    }else{
                                        setDayPosition(getDayOfMonth(StringUtil.getInt(year),StringUtil.getInt(tvContent.getText().toString()))+3);
                                    }
                                   }
                            }
                        }
                           // month is stored after the comparison above, so that comparison always
                           // sees the previous month.
                           month =tvContent.getText().toString();
                    }


                }).build();

        mothScrollPickerView.setAdapter(monthPickerAdapter);
        // The day wheel is first built here through setDayPosition, after the month wheel, because
        // that same method rebuilds it later.
        setDayPosition(((mDay+4)-1));
        ScrollPickerAdapter hourPickerAdapter = new ScrollPickerAdapter.
                ScrollPickerAdapterBuilder<MyData>(context)
                .setDataList(list4)
                .setDivideLineColor("#ffffff")
                .setStartRow(mHour+4)
                .setItemViewProvider(new MyViewProvider() )
                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View view) {
                        TextView tvContent = view.findViewById(R.id.tv_content);

                        // hour holds the reported text, "00" to "23".
                        hour =tvContent.getText().toString();
                    }


                }).build();
        timeScrollPickerView.setAdapter(hourPickerAdapter);
        ScrollPickerAdapter minutePickerAdapter = new ScrollPickerAdapter.
                ScrollPickerAdapterBuilder<MyData>(context)
                .setDataList(list5)
                .setDivideLineColor("#ffffff")
                .setStartRow(mMinute+4)
                .setItemViewProvider(new MyViewProvider() )
                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View view) {

                        TextView tvContent = view.findViewById(R.id.tv_content);

                        minute =tvContent.getText().toString();
                    }


                }).build();
        // branchScrollPickerView carries the minute wheel, and timeScrollPickerView above carries
        // the hour wheel.
        branchScrollPickerView.setAdapter(minutePickerAdapter);
    }
    /**
     * Builds a fresh adapter over the current list3 that starts at the given row, and replaces the
     * day wheel's adapter with it. setPosition is called on the wheel before the new adapter is
     * set. Every call also installs a new listener that writes day.
     */
    void setDayPosition(int position){
        dayScrollPickerView.setPosition();
        ScrollPickerAdapter dayPickerAdapter = new ScrollPickerAdapter.
                ScrollPickerAdapterBuilder<MyData>(context)
                .setDataList(list3)
                .setDivideLineColor("#ffffff")
                .setStartRow(position)
                .setItemViewProvider(new MyViewProvider() )
                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View dayView) {

                        TextView tvContent = dayView.findViewById(R.id.tv_content);
                        // day changes only when the wheel reports, so after a rebuild it keeps its
                        // old text until the new adapter calls back.
                        day =tvContent.getText().toString();
                        view= dayView;
                    }


                }).build();
        dayScrollPickerView.setAdapter(dayPickerAdapter);
    }

  /**
   * qxBt only closes. qrBt parses each stored string and pads it to two digits, so "2024", "03",
   * "09", "07", "05" gives "2024-03-09 07:05". Either button then dismisses.
   */
  @OnClick({R.id.qxBt, R.id.qrBt})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.qxBt:
        break;
      case R.id.qrBt:
          DecimalFormat df = new DecimalFormat("00");
          // A field that is still "" makes Integer.parseInt throw NumberFormatException, so every
          // wheel must have reported before confirm is pressed.
          listener.getData(df.format(Integer.parseInt(year))+"-"+df.format(Integer.parseInt(month))+"-"+df.format(Integer.parseInt(day))+" "+df.format(Integer.parseInt(hour))+":"+df.format(Integer.parseInt(minute)));
        break;
    }
      this.dismiss();
  }
  public interface OnSelectedListener {
    void getData(String data);
  }

    /**
     * Replaces the constructor's listener. The confirm branch reads the listener at click time.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
    this.listener = listener;
  }

}

/*
 * A two-step picker that uses one ListView, first for the user's grade and then for their class.
 * Tapping a grade sends a grade code through postUpdateProfile, and only on success does the list
 * switch to the class adapter. That success also retitles the top bar and replaces the click
 * listener. Tapping a class then saves it and closes the screen, while failures only show the
 * server message and leave the user on the current list.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import app.adapter.SingleChoiceAdapter;

import retrofit2.Call;

public class GradeSettingActivity extends BaseActivity{

    /**
     * Public because GradeSettingActivity_ViewBinding assigns it and listview directly.
     */
    public TopBar topBar;
    public ListView listview;
    private SingleChoiceAdapter gradeAdapter;
    private SingleChoiceAdapter classAdapter;

    /**
     * Thirteen default entries, replaced wholesale when the "gradeArray" extra is supplied.
     */
    private String[] gradeNames={"小一", "小二", "小三", "小四","小五", "小六", "初一", "初二","初三", "高一", "高二", "高三","大一"};
    /**
     * Thirty entries; the row at position i is saved as class number i+1.
     */
    private String[] classNames={"1班", "2班", "3班", "4班","5班", "6班", "7班", "8班","9班",
                                "10班","11班", "12班", "13班", "14班","15班","16班", "17班", "18班","19班",
                                "20班","21班", "22班", "23班", "24班","25班", "26班", "27班", "28班","29班","30班"};
    @Override
    public int getLayoutId() {
        return R.layout.activity_grade_setting;
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GradeSettingScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GradeSettingScreen");
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener(){
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is marked as chosen before the request completes, so it stays marked
                // even if the save fails.
                gradeAdapter.select(i);
                String grade="";
                // Builds a four-digit code from the position: positions 0–8 give "1001"–"1009",
                // and from 9 on "10"+(i+1), e.g. 9 gives "1010" and 12 gives "1013".
                if(i<9){
                    grade="100"+(i+1);
                }else{
                    grade="10"+(i+1);
                }
                saveGrade(grade);
            }
        });
    }

    @Override
    public void initView(){
        String[] gradeArray=getIntent().getExtras().getStringArray("gradeArray");
        // Bundle.getInt yields 0 for either id when it is missing from the extras.
        int cid=getIntent().getExtras().getInt("classid");
        int gid=getIntent().getExtras().getInt("gradeid");
        if(gradeArray!=null){
            gradeNames=gradeArray;
        }
        gradeAdapter=new SingleChoiceAdapter(this,gradeNames,gid);
        classAdapter=new SingleChoiceAdapter(this,classNames,cid);
        // The grade list is shown first; the class adapter is attached only after a grade saves.
        listview.setAdapter(gradeAdapter);
    }

    private void saveClasses(String classes) {
        apiService.postUpdateProfile(classes, "classes").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(GradeSettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                // Only the class step closes the screen; saving a grade alone keeps it open.
                finish();
            }
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GradeSettingActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void saveGrade(String grade){
        apiService.postUpdateProfile(grade,"grade").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The new listener below replaces the grade one, so later taps save classes
                // instead of grades.
                listview.setAdapter(classAdapter);
                topBar.setTitle("选择班级");
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        classAdapter.select(i);
                        // Class values are "1" to "30", following the row position.
                        String classes=""+(i+1);
                        saveClasses(classes);
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GradeSettingActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
}

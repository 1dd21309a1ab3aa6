/*
 * Shows a notice that the login session has ended. The boolean extra isOtherLogin chooses between
 * a message about a login on another device and one about an expired login. The OK button is the
 * only way out: it opens LoginActivity and finishes this screen.
 */
package com.valrira.chpc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.chpc.R;

public class DialogLoginOutActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_login_out);
        final TextView tv_content= (TextView) findViewById(R.id.tv_content);
        Button btn_ok= (Button) findViewById(R.id.btn_ok);
        boolean isOtherLogin = this.getIntent().getBooleanExtra("isOtherLogin",false);
        if(isOtherLogin){
            tv_content.setText("检测到您的账号在其他设备登录，请重新登录，若不是本人所为请尽快修改密码。");
        }else{
            tv_content.setText("登录已过期，请重新登录");
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(DialogLoginOutActivity.this,LoginActivity.class);
               startActivity(intent);
               finish();
            }
        });
    }
    /**
     * Left empty so that the back key cannot dismiss the notice and the user has to press OK.
     */
    @Override
    public void onBackPressed() {

    }


}

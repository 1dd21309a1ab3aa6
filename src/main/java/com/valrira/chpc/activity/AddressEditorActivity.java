/*
 * Creates, edits or deletes a shipping address, as chosen by the "type" extra ("add" or "edit")
 * together with the "id" extra. In edit mode initView calls loadAddress, which fills the form and
 * the province, city and area ids from the server. In either mode, picking a region opens
 * PlaceSettingActivity, and onActivityResult overwrites those ids and the area text. Saving runs
 * four InputValidator checks before submitAddress posts to an add or edit path, and deleting asks
 * for confirmation before posting to a remove path. Views are looked up in initView and used in
 * setListener, so initView must run first.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.AddressForEditBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

import app.ui.DensityUtils;
import app.ui.DialogHelper2;
import app.ui.InputValidator;

public class AddressEditorActivity extends BaseActivity {

    public TextView tvBack;
    public TextView tvTitle;
    public EditText etName;
    public EditText etPhone;
    public TextView tvArea;
    public EditText etAddress;
    public RelativeLayout rlArea;
    /**
     * Starts true, so a new address is sent as the default unless the user toggles it off.
     * loadAddress overwrites it in edit mode, and submitAddress sends it as "1" or "0".
     */
    public boolean isDefault=true;
    public Button btnDelete;
    public Button btnSave;
    public String type;
    public String addressId;
    /**
     * In add mode these ids stay null until a region comes back through onActivityResult. In edit
     * mode loadAddress sets them, so saving without picking a region again keeps the stored
     * region.
     */
    public String provinceId;
    public String cityId;
    public String areaId;
    public IconTextView itvDefault;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_editor;
    }

    @Override
    public void initView() {
        // Both extras are read with no null checks, so the launching intent must carry a Bundle
        // holding "type". "id" is used only in the edit and delete paths.
        addressId = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getString("type");
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        itvDefault=(IconTextView)findViewById(R.id.itv_set_default);
        tvArea=(TextView)findViewById(R.id.tv_area);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        etName=(EditText)findViewById(R.id.et_name);
        etPhone=(EditText)findViewById(R.id.et_phone);
        etAddress=(EditText)findViewById(R.id.et_addressDetail);
        rlArea=(RelativeLayout)findViewById(R.id.rl_area);
        rlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(AddressEditorActivity.this,PlaceSettingActivity.class);
                Bundle b=new Bundle();
                // Sends provinceid 0 and settype 2 to the picker. The reply is handled in
                // onActivityResult, which looks only at the result code and ignores request code
                // 0.
                b.putInt("provinceid",0);
                b.putInt("settype",2);
                intent.putExtras(b);
                startActivityForResult(intent,0);
            }
        });
        btnDelete=(Button)findViewById(R.id.btn_delete);
        btnSave=(Button)findViewById(R.id.btn_save_edit);

        if (type.equals("add")) {
            tvTitle.setText("新增收货地址");
            btnDelete.setVisibility(View.GONE);
            // Add mode hides the delete button, so the save button gets new layout params: full
            // width, 50 dp tall (converted to pixels by DensityUtils), and pinned to the bottom of
            // the parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 50.0f));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btnSave.setLayoutParams(layoutParams);
        } else if (type.equals("edit")) {
            tvTitle.setText("修改收货地址");
            loadAddress(addressId);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 counts as a picked region. Any other code, such as a back press that
        // sets no result, leaves the ids and the area text untouched.
        if(resultCode==2){
            Bundle b=data.getExtras();
            provinceId=b.getString("province_id");
            cityId=b.getString("city_id");
            areaId=b.getString("area_id");
            // For example, province_str "A", city_str "B" and area_str "C" display as "A B C".
            // loadAddress builds the same space-separated form from the stored names.
            tvArea.setText(b.getString("province_str")+" "+b.getString("city_str")+" "+b.getString("area_str"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // onPageStart in onResume and onPageEnd in onPause use the same page name, so each visible
        // period is reported as one start/end pair.
        MobclickAgent.onPageEnd("AddressSettingScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("AddressSettingScreen");
        super.onResume();
    }

    @Override
    public void setListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputValidator validator=InputValidator.getInstance();
                // The && chain short-circuits, so the checks run in the order name, phone, region,
                // address and stop at the first failure. The region check reads the displayed area
                // text, not the ids.
                if(validator.validateName(etName.getText().toString(),AddressEditorActivity.this)&&
                        validator.validatePhone(etPhone.getText().toString(),AddressEditorActivity.this)&&
                        validator.validateRegion(tvArea.getText().toString(),AddressEditorActivity.this)&&
                        validator.validateAddress(etAddress.getText().toString(),AddressEditorActivity.this)){
                    submitAddress(type);
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog dialog=new AlertDialog.Builder(AddressEditorActivity.this).create();
                // deleteAddress runs only from the confirm button. The dialog is dismissed as soon
                // as the request is queued, not when it completes.
                DialogHelper2.showConfirmDialog(dialog, AddressEditorActivity.this, true,
                        "删除地址", "确认删除此地址？",
                        "删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteAddress();
                                dialog.dismiss();
                            }
                        });
            }
        });
        itvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the icon and colour first and then flips isDefault, so the display and the
                // flag change together and stay in step.
                if(isDefault){
                    itvDefault.setText(R.string.icon_default_unchecked);
                    itvDefault.setTextColor(0xff555555);
                }else{
                    itvDefault.setText(R.string.icon_default_checked);
                    itvDefault.setTextColor(0xff1997eb);
                }
                isDefault=!isDefault;
            }
        });
    }

    public final void deleteAddress(){
        // Reuses postAddress with every form field null, since the address id travels in the path.
        // On success the activity closes.
        apiService.postAddress("mobile/credits/remove_address/"+addressId, null, null, null, null,
                null, null, null)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                        Toast.makeText(AddressEditorActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(AddressEditorActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public final void loadAddress(final String id) {
        SharedPreferences sp=getSharedPreferences("Login", MODE_PRIVATE);
        // token is null when no token has been stored.
        String token=sp.getString("token",null);
        // Sends the address id together with the token from the "Login" preferences.
        apiService.getAddressData(id,token).enqueue(new HttpCallback<BaseResponse<AddressForEditBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AddressForEditBean>> call, BaseResponse<AddressForEditBean> response) {
                AddressForEditBean bean = response.getData();
                if (bean != null) {
                    etName.setText(bean.getRealname());
                    etPhone.setText(bean.getMobile());
                    etAddress.setText(bean.getAddress());
                    tvArea.setText(bean.getProvince_name()+" "+bean.getCity_name()+" "+bean.getArea_name());
                    provinceId=bean.getProvince_id();
                    cityId=bean.getCity_id();
                    areaId=bean.getArea_id();
                    // A value of 1 marks the address as default and any other number clears it.
                    // The icon is set to match, so a save without toggling sends the same value
                    // back.
                    if(Integer.parseInt(bean.getDefaultX())==1){
                        isDefault=true;
                        itvDefault.setText(R.string.icon_default_checked);
                        itvDefault.setTextColor(0xff1997eb);
                    }else{
                        isDefault=false;
                        itvDefault.setText(R.string.icon_default_unchecked);
                        itvDefault.setTextColor(0xff555555);
                    }
                }
            }
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public final void submitAddress(final String type) {
        // The path stays empty if type is neither "add" nor "edit". For edit with addressId "42",
        // the path is "mobile/credits/edit_address/42".
        String url="";
        if (type.equals("add")) {
            url="mobile/credits/add_address";
        } else if (type.equals("edit")) {
            url="mobile/credits/edit_address/"+addressId;
        }
        // The region ids come from loadAddress or onActivityResult, and the default flag becomes
        // "1" when isDefault is true and "0" when it is false.
        apiService.postAddress(url, provinceId, cityId, areaId,
                etAddress.getText().toString(), etName.getText().toString(),
                etPhone.getText().toString(), String.valueOf(isDefault ? 1 : 0))
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                        // The toast text depends on the captured type, but both branches close the
                        // activity after success.
                        if (type.equals("add")) {
                            Toast.makeText(AddressEditorActivity.this, "增加成功", Toast.LENGTH_SHORT).show();
                        } else if (type.equals("edit")) {
                            Toast.makeText(AddressEditorActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(AddressEditorActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

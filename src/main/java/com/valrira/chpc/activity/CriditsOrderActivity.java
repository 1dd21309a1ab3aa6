/*
 * Shows a gift exchange for confirmation and submits it. The item's image, name, quantity and
 * amount arrive as intent extras and are put on screen by initView, while initData asks the server
 * for the user's address list and shows the first entry. That address can be replaced by one
 * picked in MyAddressActivity, which returns result code 20. Either path sets addressId, and the
 * submit button posts the exchange only when addressId is non-empty. A successful post closes the
 * screen.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.Address;
import com.valrira.chpc.bean.AddressBean;
import com.valrira.chpc.callback.HttpCallback;

import java.util.List;

import retrofit2.Call;

public class CriditsOrderActivity extends BaseActivity {


    public TextView backButton;

    public String imageUrl;
    public String productName;
    public String exchangeNum;
    public String criditsNum;
    public TextView titleText;
    public TextView nameText;
    public TextView addressText;
    public TextView productNameText;
    public TextView exchangeNumText;
    public RelativeLayout addressLayout;
    public Button exchangeButton;
    public ImageView productImage;

    public String pid;
    /**
     * An empty string means no address has been chosen yet, and the submit handler compares
     * against exactly this value. It is overwritten by loadDefaultAddress or by onActivityResult.
     */
    public String addressId="";
    public TextView criditsNumText;
    public TextView phoneText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credits_order;
    }

    @Override
    public void initData() {
        loadDefaultAddress();
    }

    @Override
    public void initView() {
        // Without extras, all five string fields stay null, and the views below receive null text
        // and a null image URL.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageUrl = bundle.getString("imageURL");
            productName = bundle.getString("productName");
            criditsNum = bundle.getString("criditsNum");
            exchangeNum = bundle.getString("exchangeNum");
            pid = bundle.getString("pid");
        }
        backButton = findViewById(R.id.back_Button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText=findViewById(R.id.tv_topbar_title);
        titleText.setText("礼品兑换");
        nameText=findViewById(R.id.tv_username);
        addressText=findViewById(R.id.tv_address);
        productNameText=findViewById(R.id.tv_gift_name);
        productNameText.setText(productName);
        exchangeNumText=findViewById(R.id.tv_gift_num);
        exchangeNumText.setText("兑换数量x"+exchangeNum);
        criditsNumText=findViewById(R.id.tv_credits_num);
        criditsNumText.setText(criditsNum);
        phoneText=  findViewById(R.id.tv_phone);
        productImage=findViewById(R.id.iv_pic);

        imageLoader.loadImage(imageUrl,productImage);

        addressLayout=findViewById(R.id.rl_address);
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list with type "order" and waits for a result.
                // onActivityResult does not check request code 15 and reacts only to result code
                // 20.
                Intent intent=new Intent(CriditsOrderActivity.this,MyAddressActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type","order");
                intent.putExtras(bundle);
                startActivityForResult(intent,15);
            }
        });

        exchangeButton=findViewById(R.id.btn_submit);
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission waits until an address id has been loaded or picked; until then
                // tapping only shows a toast.
                if(!addressId.equals("")) {
                    submitExchange();
                }else{
                    Toast.makeText(CriditsOrderActivity.this, "请填写收货地址", Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    /**
     * 提交兑换
     */
    public final void submitExchange() {

        // Sends the product id, quantity and address id exactly as received. On success the screen
        // finishes; on error the server message is shown and the screen stays open for another
        // try.
        Call<BaseResponse> call=apiService.postExchangGift(pid,exchangeNum,addressId);
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                    Toast.makeText( CriditsOrderActivity.this,"兑换成功",Toast.LENGTH_SHORT).show();
                    finish();
            }

            @Override
            public void onError(int error_code, String msg) {

                    Toast.makeText( CriditsOrderActivity.this,msg,Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * 获取默认地址
     */

    public final void loadDefaultAddress(){
        // The token stored under the "Login" preferences is sent as is; if none was saved, null is
        // passed to the request.
        SharedPreferences sp=getSharedPreferences("Login",MODE_PRIVATE);
        String token=sp.getString("token",null);

        Call<BaseResponse<List<AddressBean>>> call = apiService.getAddressList(token);
        call.enqueue(new HttpCallback<BaseResponse<List<AddressBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<AddressBean>>> call, BaseResponse<List<AddressBean>> response) {
            // Only the first entry of the returned list is shown and used for the order.
            List<AddressBean> addressList = response.getData();
            // An empty list means the user has no address yet
            AddressBean bean= addressList.isEmpty() ? null : addressList.get(0);
            if(bean!=null) {

                Address address = new Address();
                address.setId(bean.getId());
                address.setRealname(bean.getRealname());
                address.setMobile(bean.getMobile());
                address.setProvince_id(bean.getProvince().getId());
                address.setProvince_name(bean.getProvince().getName());
                address.setCity_id(bean.getCity().getId());
                address.setCity_name(bean.getCity().getName());
                address.setArea_id(bean.getArea().getId());
                address.setArea_name(bean.getArea().getName());
                address.setStreet(bean.getStreet());
                address.setAddress(bean.getAddress());

                address.setZipcode(bean.getZipcode());
                address.setIsDefault(Integer.parseInt(bean.getDefaultX()));


                nameText.setText(bean.getRealname());
                phoneText.setText(bean.getMobile());
                // Puts a red [默认] tag in front of province, city, area and detail address, each
                // separated by a space. For example, it renders as "[默认]ProvinceA CityB AreaC No.
                // 5", and the street field is left out.
                String addressHtml =
                        "<font color=\"#ff1717\">[默认]</font>"
                                + bean.getProvince().getName() + " "
                                + bean.getCity().getName() + " "
                                + bean.getArea().getName() + " "
                                + bean.getAddress();
                addressText.setText(Html.fromHtml(addressHtml));


                // Storing the id here is what lets the submit button's check pass.
                addressId=bean.getId();
            }else{
                // With no saved address, prompts are shown, the phone view is hidden and the hint
                // is greyed. addressId stays empty, so submission remains blocked.
                nameText.setText("请添加收货地址");
                phoneText.setVisibility(View.GONE);
                addressText.setTextColor(Color.rgb(155,155,155));
                addressText.setText("备注：请填写完整、准确的收件信息，以便礼品平安送达");
                Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
            }
            }

            @Override
            public void onError(int error_code, String msg) {
                Toast.makeText(mContext, "数据异常，请重试！", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the name, phone, HTML address text and addressId as extras. The phone
        // visibility and the text colour are reset because the empty-list branch of
        // loadDefaultAddress may have hidden or greyed them.
        if (resultCode == 20) {//来自添加地址返回的值
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                nameText.setText(bundle.getString("name"));
                phoneText.setText(bundle.getString("phone"));
                phoneText.setVisibility(View.VISIBLE);

                addressText.setTextColor(0xff333333);
                addressText.setText(Html.fromHtml(bundle.getString("address")));
                addressId=bundle.getString("addressId");
            }
        }


    }
}

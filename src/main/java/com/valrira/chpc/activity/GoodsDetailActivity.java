/*
 * Shows one gift's details and lets the user favorite it or exchange credits for a quantity of it.
 * The login token is read from the "Login" preferences, and the product id and credit balance come
 * from the intent extras. loadGoodsDetail fills the name, price, image and favorite state from the
 * server. The plus and minus buttons recompute total = quantity × unit price and enable the
 * exchange button only while that total fits the credits. Exchanging hands the order data to
 * CriditsOrderActivity, while favorite and unfavorite flip the shared favorite flag and icon only
 * after the server accepts the change. Without a token, both the favorite area and the exchange
 * button open OneClickLoginActivity instead.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.GoodsDetailDean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

import app.ui.DensityUtils;

public class GoodsDetailActivity extends BaseActivity {

    private FrameLayout loadingLayout;
    private TextView productNameView;
    private TextView insufficientView;
    private TextView priceView;
    private TextView quantityView;
    private TextView totalView;
    private ImageView goodsImageView;
    private TextView backButton;
    private ImageView favoriteIcon;
    private Button plusButton;
    private Button minusButton;
    private TextView titleView;

    private Button exchangeButton;
    private RelativeLayout favoriteLayout;
    private LinearLayout.LayoutParams imageLayoutParams;
    /**
     * Unit price as text from the server; it stays null until loadGoodsDetail succeeds, and every
     * use parses it as an int.
     */
    private String price;
    /**
     * Rebuilt by each animateFavorite call; when this grow stage ends, its listener attaches
     * addAnimationSet as the follow-up stage.
     */
    private AnimationSet animationSet;
    private AnimationSet addAnimationSet;
    private String token;
    private String productId;
    private String imageUrl;
    /**
     * Mirrors the server's favorite status and decides whether a tap calls favorite or unfavorite.
     */
    private boolean favorite;
    /**
     * Credit balance that every total is compared against; it stays 0 when the extra is absent.
     */
    private int credits=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GoodsDetailScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GoodsDetailScreen");
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initData() {
        SharedPreferences userInfo = getSharedPreferences("Login", MODE_PRIVATE);
        // A null token means not logged in, which routes favorite and exchange taps to the login
        // screen.
        token = userInfo.getString("token", null);
        productId = getIntent().getExtras().getString("pid");
        // Key spelled "cridits" as the sender must use; Bundle.getInt yields 0 when the key is
        // missing.
        credits=getIntent().getExtras().getInt("cridits");
        Point point = new Point();
        // Fills point with the display size in pixels; only the width is used.
        getWindowManager().getDefaultDisplay().getSize(point);
        // The image spans the screen width minus 25dp, with height 0.77 of that. E.g. 1080px at
        // density 3 gives 1080 - 75 = 1005 wide and 773 high, truncated.
        int width = point.x - DensityUtils.dp2px(this, 25.0F);
        int height = (int) (width * 0.77);
        // The computed width only feeds the height; the view itself is laid out at MATCH_PARENT
        // width.
        imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        goodsImageView.setLayoutParams(imageLayoutParams);
    }

    @Override
    public void initView() {
        backButton = (TextView) findViewById(R.id.tv_goods_detail_back);
        productNameView = (TextView) findViewById(R.id.tv_goods_detail_product_name);
        priceView = (TextView) findViewById(R.id.tv_goods_detail_price);
        quantityView = (TextView) findViewById(R.id.tv_goods_detail_input_amount);
        totalView = (TextView) findViewById(R.id.tv_goods_detail_criditnum);
        goodsImageView = (ImageView) findViewById(R.id.goods_image);
        titleView = (TextView) findViewById(R.id.tv_topbar_title);
        titleView.setText("礼品详情");
        insufficientView=(TextView) findViewById(R.id.tv_goodsdetail_insufficient);
        favoriteIcon = (ImageView) findViewById(R.id.iv_like);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_container_loading);
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingView);
        loadingView.setDuration(2000L);
        loadingView.setTwoBallColor(0xFF1997EB);
        loadingView.setOneBallColor(0xFFFFFFFF);
        loadingView.setDistance(DensityUtils.dp2px(this, 15.0F));
        loadingView.setMaxRadius(DensityUtils.dp2px(this, 7.0F));
        loadingView.setMinRadius(DensityUtils.dp2px(this, 3.0F));

        favoriteLayout = (RelativeLayout) findViewById(R.id.rl_goods_detail_favorite_unlogin);
        // Toggles based on the local favorite flag, so the flag must match the server state loaded
        // in loadGoodsDetail.
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token == null) {
                    Intent intent=new Intent(GoodsDetailActivity.this,OneClickLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (favorite) {
                        unfavorite(favoriteIcon, productId);
                    } else {
                        favorite(favoriteIcon, productId);
                    }
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        plusButton = (Button) findViewById(R.id.btn_goodsdetail_plus);
        minusButton = (Button) findViewById(R.id.btn_goodsdetail_minus);
        exchangeButton = (Button) findViewById(R.id.btn_goodsdetail_savemine);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both quantity and price are parsed from text, so without a loaded price the tap
                // does nothing.
                if (price == null) return;
                // Quantity is read back from the view text, so the view is the only store of the
                // current count.
                int quantity = Integer.parseInt(quantityView.getText().toString());
                int unitPrice = Integer.parseInt(price);
                int newQuantity = quantity + 1;
                quantityView.setText(newQuantity + "");
                int total=newQuantity*unitPrice;
                totalView.setText(total+"");
                // Example: price 200 and credits 500, going from 2 to 3 gives total 600 > 500, so
                // the notice shows and exchange is disabled.
                if(total<=credits){
                    insufficientView.setVisibility(View.GONE);
                    exchangeButton.setBackgroundResource(R.drawable.chosen_gradient_btn);
                    exchangeButton.setEnabled(true);
                }else{
                    insufficientView.setVisibility(View.VISIBLE);
                    exchangeButton.setBackgroundResource(R.drawable.insuffice_gradient_btn);
                    exchangeButton.setEnabled(false);
                }
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (price == null) return;
                int quantity = Integer.parseInt(quantityView.getText().toString());
                int unitPrice = Integer.parseInt(price);
                int newQuantity = quantity;
                // Quantity never drops below 1; at 1 the tap still recomputes the total and
                // refreshes the button state.
                if (newQuantity > 1) {
                    newQuantity = quantity - 1;
                }
                int total=newQuantity*unitPrice;
                totalView.setText(total+"");
                quantityView.setText(newQuantity + "");
                if(total<=credits){
                    insufficientView.setVisibility(View.GONE);
                    exchangeButton.setBackgroundResource(R.drawable.chosen_gradient_btn);
                    exchangeButton.setEnabled(true);
                }else{
                    insufficientView.setVisibility(View.VISIBLE);
                    exchangeButton.setBackgroundResource(R.drawable.insuffice_gradient_btn);
                    exchangeButton.setEnabled(false);
                }
            }
        });
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token != null) {
                    // Without a loaded price there is no total to exchange.
                    if (price == null) return;
                    Intent intent = new Intent(GoodsDetailActivity.this, CriditsOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", productId);
                    // Quantity and total are passed as the displayed strings, so they match what
                    // the user last saw.
                    bundle.putString("exchangeNum", quantityView.getText().toString());
                    bundle.putString("criditsNum", totalView.getText().toString());
                    bundle.putString("imageURL", imageUrl);
                    bundle.putString("productName", productNameView.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent=new Intent(GoodsDetailActivity.this,OneClickLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Requested last, after every view is looked up, because the callback writes into those
        // views.
        loadGoodsDetail(productId);
    }

    @Override
    public void setListener() {
    }

    private void loadGoodsDetail(String productId) {
        // The token is sent even when null, so logged-out users still get the details.
        apiService.getGoodsData(productId, token).enqueue(new HttpCallback<BaseResponse<GoodsDetailDean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<GoodsDetailDean>> call, BaseResponse<GoodsDetailDean> response) {
                GoodsDetailDean goodsDetailDean = response.getData();
                productNameView.setText(goodsDetailDean.getTitle());
                price = goodsDetailDean.getPrice();
                // The total starts as one unit's price until plus or minus recomputes it.
                totalView.setText(price);
                priceView.setText(price);
                imageUrl = goodsDetailDean.getImage();
                imageLoader.loadImage(goodsDetailDean.getImage(),goodsImageView);
                // Only the value 1 counts as favorited; any other value shows the empty icon.
                if (goodsDetailDean.getFavorite() == 1) {
                    favorite = true;
                    favoriteIcon.setImageResource(R.drawable.ic_liked_g);
                } else {
                    favorite = false;
                    favoriteIcon.setImageResource(R.drawable.ic_like_g);
                }
                // Applies the same rule as the plus and minus buttons, but for a single unit.
                if (Integer.parseInt(price) <= credits) {
                    insufficientView.setVisibility(View.GONE);
                    exchangeButton.setBackgroundResource(R.drawable.chosen_gradient_btn);
                    exchangeButton.setEnabled(true);
                } else {
                    insufficientView.setVisibility(View.VISIBLE);
                    exchangeButton.setBackgroundResource(R.drawable.insuffice_gradient_btn);
                    exchangeButton.setEnabled(false);
                }
                // Hidden on both success and error; on error price stays null, so plus, minus and
                // exchange do nothing.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    private void favorite(ImageView imageView, String productId) {
        apiService.addFavoriteGift(productId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Stops any animation still running before fresh sets replace the shared fields.
                imageView.clearAnimation();
                // Must run before setAnimation below, because it assigns the animationSet field
                // used there.
                animateFavorite(imageView);
                imageView.setImageResource(R.drawable.ic_liked_g);
                imageView.setAnimation(animationSet);
                // Set only on success, so a failed request leaves the flag and icon as they were.
                favorite = true;
                Toast.makeText(GoodsDetailActivity.this, "成功收藏", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void unfavorite(ImageView imageView, String productId) {
        apiService.removeFavoriteGift(productId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // No animation here; the icon is swapped straight back to the empty heart.
                imageView.setImageResource(R.drawable.ic_like_g);
                favorite = false;
                Toast.makeText(GoodsDetailActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void animateFavorite(final ImageView imageView) {
        // Two stages, both scaling around the icon's centre: grow from 0 to 1.4 while fading to
        // half over 1000 ms, then shrink to 1 and fade back in over 400 ms.
        animationSet = new AnimationSet(true);

        //视图由0-1.4倍，变大
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0, 1.4F,
                0, 1.4F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //视图透明度由1-0.5f
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        //动画播放时间 1s
        alphaAnimation.setDuration(1000);
        scaleAnimation1.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation1);
        // Fill-after keeps the last frame (1.4 scale, half alpha) so there is no jump before the
        // second stage.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The field is read only when the first stage ends, by which time addAnimationSet
                // below has been assigned.
                imageView.setAnimation(addAnimationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        addAnimationSet = new AnimationSet(true);
        //视图由大变小
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.4F, 1F,
                1.4F, 1F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //视图透明度由0.5f-1
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.5f, 1);
        //动画播放时间 0.4s
        alphaAnimation1.setDuration(400);
        scaleAnimation2.setDuration(400);
        addAnimationSet.addAnimation(alphaAnimation1);
        addAnimationSet.addAnimation(scaleAnimation2);
        addAnimationSet.setFillAfter(true);
        addAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}

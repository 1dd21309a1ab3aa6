/*
 * Shows one message. initData reads the type, text, date and order type from the launching Intent,
 * titles the bar for order or reminder messages, and renders the text through MessageLinkParser,
 * with tappable links when the parser finds link content. Tapping the content area of an order
 * message opens OrderActivity on the stored order type.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.view.TopBar;

import app.ui.MessageLinkParser;

public class MessageDetailActivity extends BaseActivity {
  /**
   * These defaults stay when the Intent has no extras; getString with a default also returns ""
   * for a missing key, so type is never null in the equals checks.
   */
  public String message = "";

  public String type = "";

  public String date = "";

  public int orderType = 1;

  public TopBar topbar;

  public TextView tvDetail;

  public TextView tvDate;

  public RelativeLayout rlContent;

  @Override
  public int getLayoutId() {
    return R.layout.activity_message_detail;
  }

  @Override
  public void setListener() {

  }

  @Override
  public void initData() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      type = extras.getString("type", "");
      message = extras.getString("message", "");
      date = extras.getString("date", "");
      orderType = extras.getInt("orderType", 1);
    }

    // Any other type leaves the layout's own title text unchanged.
    if (type.equals("order")) topbar.getTv_title().setText("订单详情");
    else if (type.equals("remind")) topbar.getTv_title().setText("消息详情");

    // A null result means the message is shown as raw text; otherwise cid and vid are parsed from
    // the same message, and vid may be null.
    String parsedContent = MessageLinkParser.parseContent(message);
    if (parsedContent != null) {
      String cidStr = MessageLinkParser.parseCid(message);
      String vidStr = MessageLinkParser.parseVid(message);
      if (vidStr != null) {
        SpannableStringBuilder builder =
            MessageLinkParser.buildLinkText(this, parsedContent, cidStr, vidStr);
        tvDetail.setText(builder);
        // Without LinkMovementMethod the spans in the builder would be drawn but would not respond
        // to taps.
        tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
      } else {
        SpannableStringBuilder builder =
            MessageLinkParser.buildLinkText(this, parsedContent, cidStr, null);
        tvDetail.setText(builder);
        tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
      }
    } else {
      tvDetail.setText(message);
    }

    tvDate.setText(date);
    // The message is read now; the message list clears its row's dot on this result.
    setResult(RESULT_OK);
  }

  @Override
  public void initView() {

  }

  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.rl_content:
        // Non-order messages ignore taps; orderType is sent under the key "type" and is 1 when it
        // was not passed in.
        if (type.equals("order")) {
          Intent intent = new Intent(mContext, OrderActivity.class);
          Bundle bundle = new Bundle();
          bundle.putInt("type", orderType);
          intent.putExtras(bundle);
          startActivity(intent);
        }
        break;
    }
  }
}

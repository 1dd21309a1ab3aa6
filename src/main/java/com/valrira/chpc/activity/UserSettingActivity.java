/*
 * Shows the profile fields, sends a nick change to the server, and copies a picked image into app
 * storage as the new avatar. Two fields record what changed: avatarPath starts from the caller's
 * AvatarLocal extra and is replaced when a picture is copied, and nick is set only after the
 * server accepts it. finish compares them with the starting state and builds the result. Every way
 * out of the screen therefore reports the changes, including the finish that follows a saved nick.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.PersonalBean;
import com.valrira.chpc.callback.HttpCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import prefs.PreferenceUtils;
import retrofit2.Call;

/**
 * The profile: the avatar (a picture chosen on the device), the nick, the grade and the email.
 * Closing it hands back 5020 for a new avatar, 5021 for a new nick and 5022 for both, with
 * "avatar", "changedAvatar" and "nick".
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {
    public ImageView ivAvatar;
    public EditText etNick;
    /**
     * The path of the avatar on screen. It equals the AvatarLocal extra until a picture is picked
     * and copied.
     */
    public String avatarPath;
    /**
     * Null until a nick save succeeds. finish treats a non-null value as a nick change.
     */
    public String nick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        ivAvatar = findViewById(R.id.iv_avatar);
        etNick = findViewById(R.id.et_nick);
    }

    @Override
    public void initData() {
        PersonalBean user = (PersonalBean) PreferenceUtils.getObject(mContext, "USER_DATA");
        avatarPath = getIntent().getStringExtra("AvatarLocal");
        // The local avatar wins over the stored user's remote one. With neither, null is passed to
        // the loader.
        imageLoader.loadImage(avatarPath != null ? avatarPath : user != null ? user.getAvatar() : null, ivAvatar);
        if (user != null) {
            etNick.setText(user.getNick());
        }
    }

    @Override
    public void setListener() {
        for (int id : new int[]{R.id.iv_avatar, R.id.tv_grade, R.id.tv_email, R.id.tv_save}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_avatar) {
            // onActivityResult accepts the picked image only under request code 1.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        } else if (id == R.id.tv_grade) {
            startActivity(new Intent(mContext, GradeSettingActivity.class).putExtra("gradeid", 0));
        } else if (id == R.id.tv_email) {
            // An email already bound is changed (type 1); otherwise one is bound (type 0).
            PersonalBean user = (PersonalBean) PreferenceUtils.getObject(mContext, "USER_DATA");
            boolean bound = user != null && !TextUtils.isEmpty(user.getEmail());
            startActivity(new Intent(mContext, EmailSettingActivity.class).putExtra("type", bound ? 1 : 0));
        } else {
            // The remaining registered view, tv_save, saves the nick as typed, with no trimming or
            // empty check.
            saveNick(etNick.getText().toString());
        }
    }

    public final void saveNick(final String newNick) {
        apiService.postUpdateProfile(newNick, "nick").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                nick = newNick;
                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                // Closing goes through the overridden finish, which now sees nick set and returns
                // 5021 or 5022.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure nick keeps its old value and the screen stays open.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Keeps a copy of the chosen picture in the app's files and shows it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The file name is always the same, so each new pick overwrites the previous copy.
            File file = new File(getFilesDir(), "avatar.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, and the loop also stops on 0.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // avatarPath changes only after the whole copy succeeds. On an exception the old
                // path stays and a toast is shown.
                avatarPath = file.getPath();
                imageLoader.loadImage(avatarPath, ivAvatar);
            } catch (Exception e) {
                Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void finish() {
        // Example: opened with an AvatarLocal path, a pick sets avatarPath to the files-dir path,
        // which differs, so the flag is true; with no pick it equals the extra and the flag is
        // false. If the extra is null and nothing was picked, avatarPath is null and the flag is
        // false too.
        boolean avatarChanged = avatarPath != null && !avatarPath.equals(getIntent().getStringExtra("AvatarLocal"));
        if (avatarChanged || nick != null) {
            Intent result = new Intent().putExtra("avatar", avatarPath).putExtra("changedAvatar", avatarChanged)
                    .putExtra("nick", nick);
            // Both changes give 5022, the avatar alone gives 5020, and the nick alone gives 5021.
            // With neither change, no result is set.
            setResult(avatarChanged && nick != null ? 5022 : avatarChanged ? 5020 : 5021, result);
        }
        super.finish();
    }
}

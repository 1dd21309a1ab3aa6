/*
 * onAttach fills the shared fields (the hosting activity, the API service and the image loader)
 * before any view exists, so subclasses can use them in initView, loadData and setListener.
 * Subclasses supply their layout through the two-argument onCreateView. Showing or hiding the
 * fragment through transactions, such as TabManager's, fires onHiddenChanged and so lazyLoad.
 */
package base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.chpc.net.APIService;
import com.valrira.chpc.net.RetrofitClient;

import butterknife.ButterKnife;
import utils.ImageLoader;

/**
 * The app's fragments: binds the view that onCreateView gives through ButterKnife, then runs
 * initView, loadData and setListener. lazyLoad tells whether the fragment is now shown; it runs once
 * the view is set up and again whenever the fragment is shown or hidden.
 */
public class BaseFragment extends Fragment {
    public Context context;
    public APIService apiService;
    public ImageLoader imageLoader;
    public LayoutInflater inflater;
    public ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is taken from getActivity rather than from the argument.
        this.context = getActivity();
        apiService = RetrofitClient.getAPIService();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = onCreateView(inflater, container);
        // With the default null layout nothing is bound, and because the platform skips
        // onViewCreated for a null view, none of the setup steps run.
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        loadData();
        setListener();
        // Runs after the setup steps, so lazyLoad can use views and started loads; a fragment
        // added hidden gets false.
        lazyLoad(!isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only show and hide transactions fire this; replacing the fragment or pausing the screen
        // does not.
        lazyLoad(!hidden);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void initView(View view) {
    }

    public void loadData() {
    }

    public void setListener() {
    }

    public void lazyLoad(boolean isLoad) {
    }

    public void showLoading(String message) {
        // One dialog is made and reused. The fragment must be attached, because getActivity is
        // null otherwise.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when no dialog was ever made or when it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

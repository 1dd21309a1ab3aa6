/*
 * Shows LelinkServiceInfo devices in a RecyclerView as one name TextView per row, highlights the
 * selected device, and reports taps to an OnDeviceSelectListener. setDevices copies the given list
 * into the adapter's own list and refreshes it. setSelectedDevice only stores the device, so the
 * highlight changes at the next bind. Each bound name view carries its position and device as
 * tags, and the one shared click listener reads them back to call onDeviceSelected.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseDeviceAdapter {

  public int itemLayoutId;
  /**
   * Owned by the adapter: setDevices replaces its contents, never the reference.
   */
  public List<LelinkServiceInfo> devices = new ArrayList<>();
  public OnDeviceSelectListener deviceSelectListener;
  public LelinkServiceInfo selectedDevice;

  public interface OnDeviceSelectListener {
    public void onDeviceSelected(int pos, LelinkServiceInfo device);
  }

  public DeviceListAdapter(RecyclerView recyclerView, int resId) {
    super(recyclerView);
    itemLayoutId = resId;
  }

  public void setDeviceSelectListener(OnDeviceSelectListener deviceSelectListener) {
    this.deviceSelectListener = deviceSelectListener;
  }

  public void setDevices(List<LelinkServiceInfo> devices) {
    // A null argument is ignored, which keeps the old rows and skips the refresh. An empty list
    // clears all rows.
    if(devices!=null) {
      this.devices.clear();
      this.devices.addAll(devices);
      notifyDataSetChanged();
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Stores the parent's context first, because the next line inflates through getContext.
    setContext(parent.getContext());
    // attachToRoot is false so that RecyclerView attaches the row itself.
    return new DeviceViewHolder(LayoutInflater.from(getContext()).inflate(itemLayoutId, parent, false));
  }

  public LelinkServiceInfo getSelectedDevice() {
    return selectedDevice;
  }

  public void setSelectedDevice(LelinkServiceInfo selectedDevice) {
    this.selectedDevice = selectedDevice;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    if (holder instanceof DeviceViewHolder) {
      DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
      LelinkServiceInfo device = devices.get(position);
      // A null entry returns early, so the recycled row keeps whatever it showed before.
      if(device == null) {
        return;
      }
      String deviceName = device.getName();
      deviceViewHolder.nameView.setText(deviceName);
      // same instance or same uid as the selected device counts as selected
      if (device == selectedDevice || selectedDevice != null && device.getUid() != null && device.getUid().equals(selectedDevice.getUid())) {
        // This is also reached for the same instance when both uids are null. Otherwise a null uid
        // never matches.
        deviceViewHolder.nameView.setSelected(true);
      } else {
        deviceViewHolder.nameView.setSelected(false);
      }
      // The tags are reset on every bind, so a recycled view reports its current row rather than
      // an earlier one.
      deviceViewHolder.nameView.setTag(R.id.btn_pos, position);
      deviceViewHolder.nameView.setTag(R.id.btn_device, device);
      deviceViewHolder.nameView.setOnClickListener(itemClickListener);
    }
  }

  public View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Unboxes the Integer tag set at bind time.
      int position = (int) v.getTag(R.id.btn_pos);
      LelinkServiceInfo device = (LelinkServiceInfo) v.getTag(R.id.btn_device);
      if (deviceSelectListener != null) {
        deviceSelectListener.onDeviceSelected(position, device);
      }
    }
  };

  @Override
  public int getItemCount() {
    return devices == null ? 0 : devices.size();
  }

  public class DeviceViewHolder extends BaseViewHolder {

    public TextView nameView;

    public DeviceViewHolder(View itemView) {
      super(itemView);
      // The layout given as itemLayoutId must contain tv_name.
      nameView = (TextView) itemView.findViewById(R.id.tv_name);
    }

  }
}

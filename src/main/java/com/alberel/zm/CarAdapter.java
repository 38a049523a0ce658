/*
 * RecyclerView adapter that shows each CarItem as a row with a name, a seek bar, a live numeric
 * readout and an OK button. Dragging the bar only changes the readout and never writes back to the
 * item, so a rebind resets the bar to item.progress. Pressing OK passes the bar's current value,
 * with the item's key, to the service's writeConfigToFile. The list is held by reference and
 * shared with every holder's click listener, so a click-time position indexes that same list.
 */
package com.alberel.zm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

    private final List<CarItem> data;
    private final LayoutInflater inflater;

    // 持有Service引用，用于OK按钮的写配置
    private final FloatWindowService service;

    public CarAdapter(FloatWindowService service, List<CarItem> data) {
        this.service = service;
        this.data = data;
        this.inflater = LayoutInflater.from(service);
    }

    /**
     * Returns null for any out-of-range position instead of throwing.
     */
    public CarItem getItem(int pos) {
        return pos >= 0 && pos < data.size() ? data.get(pos) : null;
    }

    @Override
    public int getItemCount() { return data.size(); }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_car, parent, false);
        return new ViewHolder(v, service, data);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        CarItem item = data.get(pos);
        holder.tvCarName.setText(item.title);
        // setProgress fires the seek listener only when the value changes, so the readout is also
        // set explicitly for a recycled holder that already shows the same value.
        holder.seekCar.setProgress(item.progress);
        holder.tvCarVal.setText(String.valueOf(item.progress));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCarName, tvCarVal;
        SeekBar seekCar;
        Button btnCarOk;

        ViewHolder(View v, FloatWindowService service, List<CarItem> data) {
            super(v);
            tvCarName = v.findViewById(R.id.tv_car_name);
            seekCar   = v.findViewById(R.id.seek_car);
            tvCarVal  = v.findViewById(R.id.tv_car_val);
            btnCarOk  = v.findViewById(R.id.btn_car_ok);

            seekCar.setOnSeekBarChangeListener(new SeekBarListener());
            btnCarOk.setOnClickListener(new CarOkClickListener(data, service));
        }

        class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvCarVal.setText(String.valueOf(progress));
            }
            @Override public void onStartTrackingTouch(SeekBar s) {}
            @Override public void onStopTrackingTouch(SeekBar s) {}
        }

        class CarOkClickListener implements View.OnClickListener {
            private final List<CarItem> data; private final FloatWindowService service;
            CarOkClickListener(List<CarItem> data,FloatWindowService service){this.data=data;this.service=service;}
            @Override public void onClick(View v) {
                // NO_POSITION occurs while the row is being removed or the adapter is pending an
                // update; returning avoids data.get(-1).
                int pos = getBindingAdapterPosition(); if (pos == RecyclerView.NO_POSITION) return;
                // Reads the bar rather than item.progress, so the user's unsaved drag is what gets
                // written: item progress 30 dragged to 45 writes "45" and keeps 45 for later binds.
                CarItem item = data.get(pos); int val = seekCar.getProgress(); item.progress = val;
                service.writeConfigToFile(item.key, String.valueOf(val));
            }
        }
    }
}

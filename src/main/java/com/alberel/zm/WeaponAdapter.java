/*
 * A RecyclerView adapter that shows a flat WeaponItem list as section headers and editable weapon
 * rows. Each weapon-row holder keeps the owning FloatWindowService and the same list. Tapping a
 * row's name field hands that row's views and skin type to the service before it opens the skin
 * dialog. The OK button checks the typed ID and asks the service to write it under the item's key.
 * Listeners are attached once, when a holder is created, and they find their item at click time
 * through getBindingAdapterPosition, so they keep working when the holder is rebound to another
 * row.
 */
package com.alberel.zm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class WeaponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FloatWindowService service;
    /**
     * The caller's list is stored as given; changes to it must be followed by the adapter's notify
     * calls.
     */
    private final List<WeaponItem> data;
    private final LayoutInflater inflater;

    public WeaponAdapter(FloatWindowService service, List<WeaponItem> data) {
        this.service = service;
        this.data = data;
        this.inflater = LayoutInflater.from(service);
    }

    /**
     * Returns null instead of throwing when the position is out of range.
     */
    public WeaponItem getItem(int pos) {
        if (pos >= 0 && pos < data.size()) return data.get(pos);
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's type field: TYPE_HEADER (0) or TYPE_WEAPON (1).
        return data.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header type gets the weapon layout.
        if (viewType == WeaponItem.TYPE_HEADER) {
            return new SectionViewHolder(inflater.inflate(R.layout.item_section, parent, false));
        } else {
            return new WeaponViewHolder(inflater.inflate(R.layout.item_weapon, parent, false), service, data);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeaponItem item = data.get(position);
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).tvSection.setText(item.title);
        } else {
            WeaponViewHolder vh = (WeaponViewHolder) holder;
            vh.tvWeaponName.setText(item.title);
            vh.etWeaponId.setText(item.id);
            // 初始化显示名称：优先使用已有 displayName，否则显示 title
            String showName = (item.displayName != null && !item.displayName.isEmpty()) ? item.displayName : item.title;
            vh.etWeaponNameDisplay.setText(showName);
        }
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSection;

        SectionViewHolder(View v) {
            super(v);
            tvSection = v.findViewById(R.id.tv_section);
        }
    }

    static class WeaponViewHolder extends RecyclerView.ViewHolder {
        TextView tvWeaponName;
        EditText etWeaponId;
        TextView etWeaponNameDisplay;
        Button btnWeaponOk;

        WeaponViewHolder(View itemView, FloatWindowService service, List<WeaponItem> data) {
            super(itemView);
            tvWeaponName = itemView.findViewById(R.id.tv_weapon_name);
            etWeaponId = itemView.findViewById(R.id.et_weapon_id);
            etWeaponNameDisplay = itemView.findViewById(R.id.et_weapon_name_display);
            btnWeaponOk = itemView.findViewById(R.id.btn_weapon_ok);
            // 点击显示名称触发选择弹窗
            etWeaponNameDisplay.setOnClickListener(new SkinSelectClickListener(data, service));
            btnWeaponOk.setOnClickListener(new ConfigSaveClickListener(data, service));
        }

        class SkinSelectClickListener implements View.OnClickListener {
            private final List<WeaponItem> data;
            private final FloatWindowService service;

            SkinSelectClickListener(List<WeaponItem> data, FloatWindowService service) {
                this.data = data;
                this.service = service;
            }

            @Override
            public void onClick(View v) {
                // NO_POSITION means the holder is no longer bound to a row, such as during
                // removal, and the click is ignored.
                int pos = getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                WeaponItem item = data.get(pos);
                // 设置目标引用，供 showSkinSelectDialog 使用
                service.targetNameEt = etWeaponNameDisplay;
                service.targetIdEt = etWeaponId;
                service.currentSkinType = item.skinType;
                service.showSkinSelectDialog();
            }
        }

        class ConfigSaveClickListener implements View.OnClickListener {
            private final List<WeaponItem> data;
            private final FloatWindowService service;

            ConfigSaveClickListener(List<WeaponItem> data, FloatWindowService service) {
                this.data = data;
                this.service = service;
            }

            @Override
            public void onClick(View v) {
                int pos = getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                WeaponItem item = data.get(pos);
                // trim makes whitespace-only input count as empty. For example, "  " shows the
                // toast "请输入 <title> ID" and nothing is written.
                String idStr = etWeaponId.getText().toString().trim();
                if (idStr.isEmpty()) {
                    service.showToast("请输入 " + item.title + " ID");
                    return;
                }
                // The saved ID and the name shown beside it go into the item, so a later bind
                // shows what was written.
                item.id = idStr;
                item.displayName = etWeaponNameDisplay.getText().toString();
                // 调用服务写入配置
                service.writeConfigToFile(item.key, idStr);
            }
        }
    }
}

/*
 * Binds a list of OtherItem rows into a RecyclerView shown by FloatWindowService: header rows get
 * a section title, and other rows reveal only the widgets for their typeItem (switch, seek bar,
 * id/name edit, or image URL picker). Holders attach their listeners once at creation and find
 * their row at event time through getBindingAdapterPosition, reading and mutating the same item
 * objects held in the shared list. Confirmed changes are persisted through
 * service.writeConfigToFile keyed by item.key, while skin choice and image picking are handed off
 * to the service and to an optional ImagePickerListener. The copy button and a long press on the
 * URL text put the shown URL on the clipboard.
 */
package com.alberel.zm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host service: supplies the inflater context, config writes, toasts, the current logo URL and
     * the skin dialog.
     */
    private final FloatWindowService service;
    /**
     * Stored as given, not copied; holders and listeners read and mutate these same item objects,
     * so the caller's list reflects toggles and confirmed values.
     */
    private final List<OtherItem> data;
    private final LayoutInflater inflater;

    /**
     * Optional; while it is null the pick button does nothing.
     */
    private ImagePickerListener mImagePickerListener;

    /**
     * Callback for image rows; the pick button calls onPickImage with the row view and a null
     * target ImageView.
     */
    public interface ImagePickerListener {
        void onPickImage(View view, ImageView targetImageView);
        void onPreviewImage(String url);
    }

    /**
     * May be set after rows are bound, because the pick listener reads this field at click time.
     */
    public void setImagePickerListener(ImagePickerListener listener) {
        this.mImagePickerListener = listener;
    }

    public OtherAdapter(FloatWindowService service, List<OtherItem> data) {
        this.service = service;
        this.data = data;
        this.inflater = LayoutInflater.from(service);
    }

    /**
     * Bounds-checked lookup: returns null for negative or too-large positions instead of throwing,
     * unlike the other methods here, which index data directly.
     */
    public OtherItem getItem(int position) {
        return (position >= 0 && position < data.size()) ? data.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // The int type (header or item) picks the layout; the string typeItem is consulted only
        // during binding.
        return data.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEADER gets the item layout, so every widget kind shares
        // one holder class.
        if (viewType == OtherItem.TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_section, parent, false);
            return new SectionViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_other, parent, false);
            // The holder receives the adapter, service and list so its listeners can be created
            // once here rather than on each bind.
            return new ItemViewHolder(view, this, service, data);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtherItem item = data.get(position);

        if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            sectionHolder.tvSection.setText(item.title);
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.tvOtherTitle.setText(item.title);
            // Holders are recycled across rows of different kinds, so every optional widget is
            // hidden first; without this a switch or seek bar from a previous row would stay
            // visible.
            hideAll(itemHolder);

            if (OtherItem.TYPE_SWITCH.equals(item.typeItem)) {
                itemHolder.btnOtherSwitch.setVisibility(View.VISIBLE);
                // Label and background both follow isOn; a toggle rebinds the row through
                // notifyItemChanged to refresh them.
                itemHolder.btnOtherSwitch.setText(item.isOn ? "开" : "关");
                itemHolder.btnOtherSwitch.setBackgroundResource(
                        item.isOn ? R.drawable.btn_confirm : R.drawable.menu_btn_normal);
            } else if (OtherItem.TYPE_SEEKBAR.equals(item.typeItem)) {
                itemHolder.seekOther.setVisibility(View.VISIBLE);
                itemHolder.tvOtherVal.setVisibility(View.VISIBLE);
                itemHolder.btnOtherOk.setVisibility(View.VISIBLE);

                // Max is set before progress so the progress is not clamped by the previous row's
                // max. The label shows the offset value: baseVal 10 with progress 5 shows 15.
                itemHolder.seekOther.setMax(item.max);
                itemHolder.seekOther.setProgress(item.progress);
                itemHolder.tvOtherVal.setText(String.valueOf(item.baseVal + item.progress));

            } else if (OtherItem.TYPE_EDIT.equals(item.typeItem)) {
                itemHolder.etOtherId.setVisibility(View.VISIBLE);
                itemHolder.etOtherName.setVisibility(View.VISIBLE);
                itemHolder.btnOtherOk.setVisibility(View.VISIBLE);
                // Null fields are shown as empty text, and setting text on every bind replaces
                // whatever a recycled row held.
                itemHolder.etOtherId.setText(item.id != null ? item.id : "");
                itemHolder.etOtherName.setText(item.displayName != null ? item.displayName : "");

            } else if (OtherItem.TYPE_IMAGE_PICKER.equals(item.typeItem) ||
                       OtherItem.TYPE_IMAGE_ONLY.equals(item.typeItem)) {
                // Picker and image-only rows bind identically here; the inner widgets are
                // null-checked, so a layout without them still binds.
                itemHolder.layoutImagePicker.setVisibility(View.VISIBLE);
                if (itemHolder.btnOtherPick != null) {
                    itemHolder.btnOtherPick.setVisibility(View.VISIBLE);
                }
                if (itemHolder.tvOtherUrl != null) {
                    itemHolder.tvOtherUrl.setVisibility(View.VISIBLE);
                }
                if (itemHolder.btnCopyUrl != null) {
                    itemHolder.btnCopyUrl.setVisibility(View.VISIBLE);
                }
                // URL source: the item's displayName, or the service's current logo URL when the
                // name is empty or the placeholder; if both are empty the placeholder is shown.
                String currentUrl = item.displayName;
                if (TextUtils.isEmpty(currentUrl) || "未设置".equals(currentUrl)) {
                    currentUrl = service.getCurrentLogoUrl();
                }
                if (itemHolder.tvOtherUrl != null) {
                    itemHolder.tvOtherUrl.setText(TextUtils.isEmpty(currentUrl) ? "未设置" : currentUrl);
                    // Middle ellipsis only shortens the display; getText still returns the full
                    // URL, which the copy actions rely on.
                    itemHolder.tvOtherUrl.setSingleLine(true);
                    itemHolder.tvOtherUrl.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }

                // Only a value beginning with "http" counts as a set image, which switches the
                // button to the replace label; the placeholder or a value beginning with "{" keeps
                // the choose label.
                boolean hasUrl = !TextUtils.isEmpty(currentUrl) && !"未设置".equals(currentUrl) &&
                        currentUrl.startsWith("http") && !currentUrl.startsWith("{");
                if (hasUrl) {
                    if (itemHolder.btnOtherPick != null) {
                        itemHolder.btnOtherPick.setText("替换图片");
                    }
                } else {
                    if (itemHolder.btnOtherPick != null) {
                        itemHolder.btnOtherPick.setText("选择图片");
                    }
                }

                if (itemHolder.tvOtherUrl != null) {
                    // Set on every bind, replacing the previous listener; it captures this holder
                    // rather than a position, so it copies whatever text the view shows when
                    // pressed.
                    itemHolder.tvOtherUrl.setOnLongClickListener(new UrlLongClickListener(itemHolder));
                }
            }
        }
    }

    /**
     * Each view is null-checked so a layout lacking some widget still binds.
     */
    private void hideAll(ItemViewHolder holder) {
        if (holder.btnOtherSwitch != null) holder.btnOtherSwitch.setVisibility(View.GONE);
        if (holder.seekOther != null) holder.seekOther.setVisibility(View.GONE);
        if (holder.tvOtherVal != null) holder.tvOtherVal.setVisibility(View.GONE);
        if (holder.etOtherId != null) holder.etOtherId.setVisibility(View.GONE);
        if (holder.etOtherName != null) holder.etOtherName.setVisibility(View.GONE);
        if (holder.btnOtherOk != null) holder.btnOtherOk.setVisibility(View.GONE);
        if (holder.layoutImagePicker != null) holder.layoutImagePicker.setVisibility(View.GONE);
        if (holder.tvOtherUrl != null) holder.tvOtherUrl.setVisibility(View.GONE);
        if (holder.btnCopyUrl != null) holder.btnCopyUrl.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holder for TYPE_HEADER rows; only the section title is bound.
     */
    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSection;
        SectionViewHolder(View itemView) {
            super(itemView);
            tvSection = itemView.findViewById(R.id.tv_section);
        }
    }

    /**
     * Holds every widget any row kind may use; onBindViewHolder decides which are visible.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvOtherTitle;
        Button btnOtherSwitch;
        SeekBar seekOther;
        TextView tvOtherVal;
        EditText etOtherId;
        /**
         * Typed as TextView and given a click listener that opens the skin dialog instead of
         * taking typed input.
         */
        TextView etOtherName;
        Button btnOtherOk;

        LinearLayout layoutImagePicker;
        Button btnOtherPick;
        TextView tvOtherUrl;
        Button btnCopyUrl;

        ItemViewHolder(View itemView, final OtherAdapter adapter,
                       final FloatWindowService service, final List<OtherItem> data) {
            super(itemView);
            tvOtherTitle      = itemView.findViewById(R.id.tv_other_title);
            btnOtherSwitch    = itemView.findViewById(R.id.btn_other_switch);
            seekOther         = itemView.findViewById(R.id.seek_other);
            tvOtherVal        = itemView.findViewById(R.id.tv_other_val);
            etOtherId         = itemView.findViewById(R.id.et_other_id);
            etOtherName       = itemView.findViewById(R.id.et_other_name);
            btnOtherOk        = itemView.findViewById(R.id.btn_other_ok);

            layoutImagePicker = itemView.findViewById(R.id.layout_image_picker);
            btnOtherPick      = itemView.findViewById(R.id.btn_other_pick);
            tvOtherUrl        = itemView.findViewById(R.id.tv_other_url);
            btnCopyUrl        = itemView.findViewById(R.id.btn_copy_url);

            // Listeners are attached once per holder; each resolves its row at event time, so they
            // stay correct after the holder is rebound to another row.
            if (btnCopyUrl != null) {
                btnCopyUrl.setOnClickListener(new CopyUrlClickListener());
            }

            if (btnOtherSwitch != null) {
                btnOtherSwitch.setOnClickListener(new SwitchClickListener(data, adapter, service));
            }

            if (seekOther != null) {
                seekOther.setOnSeekBarChangeListener(new SeekBarChangeListener(data));
            }

            if (etOtherName != null) {
                etOtherName.setOnClickListener(new SkinSelectClickListener(data, service));
            }

            if (btnOtherOk != null) {
                btnOtherOk.setOnClickListener(new ConfirmClickListener(data, service));
            }

            if (btnOtherPick != null) {
                btnOtherPick.setOnClickListener(new PickImageClickListener(adapter, itemView));
            }
        }

        /**
         * Inner class, so it calls getBindingAdapterPosition on its enclosing holder.
         */
        class SwitchClickListener implements View.OnClickListener {
            private final List<OtherItem> data;
            private final OtherAdapter adapter;
            private final FloatWindowService service;

            SwitchClickListener(List<OtherItem> data, OtherAdapter adapter,
                                FloatWindowService service) {
                this.data = data;
                this.adapter = adapter;
                this.service = service;
            }

            @Override
            public void onClick(View v) {
                int position = getBindingAdapterPosition();
                // NO_POSITION occurs while the row is being removed or adapter updates are
                // pending; the click is then ignored.
                if (position == RecyclerView.NO_POSITION) return;
                OtherItem item = data.get(position);
                // Flip the model first, then rebind so the label and background follow, then
                // persist the new state as "1" or "0".
                item.isOn = !item.isOn;
                adapter.notifyItemChanged(position);
                service.writeConfigToFile(item.key, item.isOn ? "1" : "0");
            }
        }

        class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
            private final List<OtherItem> data;
            SeekBarChangeListener(List<OtherItem> data) {
                this.data = data;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                OtherItem item = data.get(position);
                if (tvOtherVal != null) {
                    // Only the label follows the drag; item.progress is not changed until the
                    // confirm button is pressed, so a rebind before confirming restores the stored
                    // progress.
                    tvOtherVal.setText(String.valueOf(item.baseVal + progress));
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        }

        class SkinSelectClickListener implements View.OnClickListener {
            private final List<OtherItem> data;
            private final FloatWindowService service;
            SkinSelectClickListener(List<OtherItem> data, FloatWindowService service) {
                this.data = data;
                this.service = service;
            }
            @Override
            public void onClick(View v) {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                OtherItem item = data.get(position);
                // Stores this row's name and id views and the item's skinType in service fields
                // that the next showSkinSelectDialog call can use; a later click on another row
                // overwrites them.
                service.targetNameEt = etOtherName;
                service.targetIdEt = etOtherId;
                service.currentSkinType = item.skinType;
                service.showSkinSelectDialog();
            }
        }

        class ConfirmClickListener implements View.OnClickListener {
            private final List<OtherItem> data;
            private final FloatWindowService service;
            ConfirmClickListener(List<OtherItem> data, FloatWindowService service) {
                this.data = data;
                this.service = service;
            }
            @Override
            public void onClick(View v) {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                OtherItem item = data.get(position);
                // Seek rows commit the slider position into item.progress so later binds keep it,
                // and write baseVal plus progress: baseVal 10 with the slider at 5 writes "15".
                if (OtherItem.TYPE_SEEKBAR.equals(item.typeItem)) {
                    item.progress = seekOther.getProgress();
                    int val = item.baseVal + item.progress;
                    service.writeConfigToFile(item.key, String.valueOf(val));
                } else {
                    // Any other row is treated as an edit row: the trimmed id is required, and an
                    // empty one shows a toast and writes nothing.
                    String inputId = etOtherId.getText().toString().trim();
                    if (inputId.isEmpty()) {
                        service.showToast("请输入 " + item.title);
                        return;
                    }
                    item.id = inputId;
                    // The id also becomes displayName, so the name field shows the id after the
                    // next bind.
                    item.displayName = inputId;
                    service.writeConfigToFile(item.key, inputId);
                }
            }
        }

        class PickImageClickListener implements View.OnClickListener {
            private final OtherAdapter adapter;
            private final View itemView;
            PickImageClickListener(OtherAdapter adapter, View itemView) {
                this.adapter = adapter;
                this.itemView = itemView;
            }
            @Override
            public void onClick(View v) {
                if (adapter.mImagePickerListener != null) {
                    // Passes the whole row view and no target ImageView; the listener decides what
                    // to update.
                    adapter.mImagePickerListener.onPickImage(itemView, null);
                }
            }
        }

        class CopyUrlClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Copies the text currently shown, which may be the service's logo URL rather than
                // the item's own value; the clip label is "LOGO_URL".
                String url = tvOtherUrl != null ? tvOtherUrl.getText().toString() : "";
                if (!TextUtils.isEmpty(url) && !"未设置".equals(url)) {
                    ClipboardManager clipboard =
                            (ClipboardManager) v.getContext()
                                    .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clip =
                                ClipData.newPlainText("LOGO_URL", url);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(v.getContext(), "已复制链接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Empty text or the placeholder gives a toast instead of a copy.
                    Toast.makeText(v.getContext(), "暂无可复制的链接", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same copy logic as CopyUrlClickListener, but declared on the adapter and silent when there
     * is nothing to copy.
     */
    class UrlLongClickListener implements View.OnLongClickListener {
        private final ItemViewHolder itemHolder;
        UrlLongClickListener(ItemViewHolder holder) {
            this.itemHolder = holder;
        }
        @Override
        public boolean onLongClick(View v) {
            String url = itemHolder.tvOtherUrl.getText().toString();
            if (!TextUtils.isEmpty(url) && !"未设置".equals(url)) {
                ClipboardManager clipboard =
                        (ClipboardManager) v.getContext()
                                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip =
                            ClipData.newPlainText("LOGO_URL", url);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(v.getContext(), "已复制链接", Toast.LENGTH_SHORT).show();
                }
            }
            // Returns true even when nothing was copied, so the long press is always consumed.
            return true;
        }
    }
}

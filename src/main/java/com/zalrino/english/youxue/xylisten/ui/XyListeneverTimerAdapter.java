/*
 * Builds the seven rows of a stop-timer choice list: row 0 has a fixed label, row n names n*10
 * minutes, and the row at select is shown as checked. Tapping a row moves the check there and
 * posts message 1048642, with the row position in arg1, to the handler given at construction.
 */
package com.zalrino.english.youxue.xylisten.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.english.R;

/**
 * 类说明：定时停止播放adapter
 */

public class XyListeneverTimerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;
    private final int items = 7;//数据项数量
    /**
     * Position of the checked row. It starts from the constructor argument and is then updated by
     * clicks.
     */
    private int select = 0;

    public XyListeneverTimerAdapter(Context context, Handler handler, int select) {
        this.context = context;
        this.handler = handler;
        this.select = select;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data object; the position alone identifies the choice.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.xylisten_item_timer, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.tv_ck_title);
            viewHolder.check = (ImageView) convertView.findViewById(R.id.iv_checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            viewHolder.text.setText("\u4e0d\u5f00\u542f");
        } else {
            // The number shown is position times ten; for example, row 3 shows 30.
            viewHolder.text.setText("\u542c" + position * 10 + "\u5206\u949f");
        }
        // Only one row matches select, so exactly one check is selected among the rows on screen.
        if (select == position) {
            viewHolder.check.setSelected(true);
        } else {
            viewHolder.check.setSelected(false);
        }

        // The listener is attached on every bind because a recycled view may now stand for a
        // different position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = position;
                // Redrawing clears the check on the previously selected row.
                notifyDataSetChanged();

                Message msg = new Message();
                // arg1 carries the tapped position, not a minute count; 0 is the row with the
                // fixed label.
                msg.arg1 = select;
                msg.what = 1048642;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView text;
        ImageView check;
    }
}

/*
 * Shows one pager page that holds a button for each DetailEntity. Tapping a button stores its
 * option ID and index in fields the whole adapter shares, then starts mTask. mTask builds two GET
 * requests from the saved user ID, the detail ID and the option ID, and reads a list of
 * GetTpEntity from the "content" field of the second reply. Back on the UI thread, the task swaps
 * the buttons for a VoteSubmitLinear that shows each title and count. Because optionId, voteIndex,
 * id and sHolder are shared, they must be set before the task runs.
 */
package com.pelmera.aqgd.votesubmit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmera.aqgd.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvedor.bean.DetailEntity;
import com.calvedor.bean.GetTpEntity;
import com.selrelio.util.L;
import com.selrelio.util.NetUtils;
import com.selrelio.util.T;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteSubmitAdapter extends PagerAdapter {
    private String tag = "VoteSubmitAdapter";
    List<DetailEntity> detailEntities;
    public View viewItems;
    ViewHolder holder = null;
    Activity mContext;
    public View convertView;
    private ArrayList<String> tpvalue;
    private ArrayList<Integer> tpcount;
    private ViewHolder sHolder;
    private int voteIndex;
    private String optionId;
    private int id;

    /**
     * The view that instantiateItem stored is removed, whatever object is passed in.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewItems);
    }

    public VoteSubmitAdapter(Activity context, View viewItems,List<DetailEntity> detailEntities) {
        this.mContext = context;
        this.viewItems = viewItems;
        this.detailEntities = detailEntities;
    }

    /**
     * Every call makes a new holder and adds one more button for each entity to the layout of the
     * same supplied view.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        holder = new ViewHolder();
        convertView = viewItems;
        holder.linear = (LinearLayout) convertView.findViewById(R.id.vote_submit_item_linear);
        if(detailEntities!=null){
            for (int i = 0; i < detailEntities.size(); i++) {
                Button submit = new Button(mContext);
                submit.setText(detailEntities.get(i).getToupiap().getToupiao_value());
                submit.setBackgroundResource(R.drawable.toupiaobtnimage);
                submit.setGravity(Gravity.CENTER);
                int tp_id = detailEntities.get(i).getToupiap().getToupiao_id();
                // The option ID is kept as a String tag because onClick casts the tag back to
                // String.
                submit.setTag(tp_id+"");
                // id is overwritten on each pass, so with three entities the requests carry the
                // third entity's detail ID.
                id = detailEntities.get(i).getDetailID();
                LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                // These margins are in pixels, 10 above and 10 below each button.
                blp.setMargins(0, 10, 0, 10);
                holder.linear.addView(submit,blp);
                // Constructing the listener also copies holder into sHolder, which is the layout
                // that onPostExecute later clears.
                submit.setOnClickListener(new SelectOnClickListener(holder, i));
            }
        }

        container.addView(viewItems);
        return viewItems;
    }

    class ViewHolder {
        TextView date, title,answer,people,question;
        int relativeId;
        LinearLayout linear;
        RelativeLayout relative;
        ImageView image;
    }
    /**
     * The constructor writes the holder, which all buttons share, to the adapter's field. Each
     * listener keeps its own index and sets voteIndex to it when its button is tapped.
     */
    class SelectOnClickListener implements View.OnClickListener {
        private int index;

        public SelectOnClickListener(ViewHolder holder, int index) {
            sHolder = holder;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            optionId = (String) v.getTag();
            voteIndex = index;
            // A new task is made on each click because one AsyncTask instance can be executed only
            // once.
            new mTask().execute();
        }
    }

    class mTask extends AsyncTask<Void, Void, List<GetTpEntity>> {
        /**
         * This stays null when the reply is null or its JSON fails to parse, and onPostExecute
         * treats null as failure.
         */
        List<GetTpEntity> list = null;

        @Override
        protected List<GetTpEntity> doInBackground(Void... params) {
            SharedPreferences sp = mContext.getSharedPreferences("users", Context.MODE_PRIVATE);
            // When no "userid" is stored, 1 is used.
            int uid = sp.getInt("userid", 1);
            String gettpurl = "http://www.news.example:8888/portal/interface/toupiaoResult.jsp?userid="+uid+"&id="+id+"&optionid="+optionId;
            String tpurl = "http://www.news.example:8888/portal/interface/toupiao.jsp?userid="+uid+"&id="+id+"&optionid="+optionId;
            L.i(tag ,gettpurl);
            // Submit the vote first, then fetch the updated results
            NetUtils.getRequest(tpurl,mContext);
            // Only the second element of the returned array is parsed, as a JSON object.
            String[] result = NetUtils.getRequest(gettpurl, mContext);
            if(result != null){
                Gson gson = new Gson();
                try {
                    JSONObject obj = new JSONObject(result[1]);
                    String content = obj.getString("content");
                    // A TypeToken carries the generic List element type, which a plain Class would
                    // lose to erasure.
                    list = gson.fromJson(content,new TypeToken<List<GetTpEntity>>(){}.getType());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

            return list;
        }


        protected void onPostExecute(List<GetTpEntity> result) {
            super.onPostExecute(result);
            // Fresh lists on every run stop a second vote from adding to the results of the first.
            tpvalue = new ArrayList<String>();
            tpcount = new ArrayList<Integer>();
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    int toupiao = result.get(i).getCount();
                    String toupiaovalue = result.get(i).getTitle();
                    tpvalue.add(toupiaovalue);
                    tpcount.add(toupiao);
                }
                // The buttons are cleared so that the results take their place in the same layout.
                sHolder.linear.removeAllViews();
                sHolder.linear.addView(new VoteSubmitLinear(mContext,
                        voteIndex, tpvalue, tpcount, true));
                return;
            }else{
                // A null or empty result shows a long toast, and the buttons are left in place.
                T.showLong(mContext,"请登录...");
            }
        }

    }

    @Override
    public int getCount() {
        // The adapter always reports a single page.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself, so a plain identity check matches the page.
        return arg0 == arg1;
    }
}

/*
 * Binds a list of ConversatonModel rows into a RecyclerView as a chat, and each row uses one of
 * two mirrored view sets in the same item layout. onBindViewHolder picks the side from the row's
 * position and from a Person1 or Person2 marker in Man1. It shows the text after the last comma of
 * Man1 and Man2, looks up an icon from Img1, and wires both speak buttons to read Man2 through the
 * TextToSpeech the caller passes in.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.Context;
import android.content.res.Resources;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    Context context;
    ArrayList<ConversatonModel> conversation;
    TextToSpeech sp;



    /**
     * Stores references to the caller's list and engine rather than copies, so changes to the list
     * need the adapter's notify calls before they show.
     */
    DataAdapter(Context ctx, ArrayList<ConversatonModel> conversation, TextToSpeech textToSpeech) {
        this.context = ctx;
        this.conversation = conversation;
        this.sp = textToSpeech;
    }

    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(context).inflate(R.layout.custom_layout, viewGroup, false);
        return new DataAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DataAdapter.ViewHolder viewHolder, int i) {

        ConversatonModel model = conversation.get(i);

        // ConversatonModel does not override equals, so indexOf finds the first slot holding this
        // same object; that equals i unless the instance appears twice.
        int cnt = conversation.indexOf(model);


        // Even positions hide the man1/man2/voice1/v1 set and odd ones hide the
        // man11/man21/voice2/v2 set. For example, position 2 shows man11 and position 3 shows
        // man1. This split stands only when Man1 has neither marker tested below.
        if (cnt % 2 == 0) {
            viewHolder.man1.setVisibility(View.GONE);
            viewHolder.man2.setVisibility(View.GONE);
            viewHolder.voice1.setVisibility(View.GONE);
            viewHolder.v1.setVisibility(View.GONE);


        } else {

            viewHolder.man11.setVisibility(View.GONE);
            viewHolder.man21.setVisibility(View.GONE);
            viewHolder.voice2.setVisibility(View.GONE);
            viewHolder.v2.setVisibility(View.GONE);
        }

            String m1 = model.getMan1();
            // Man1, Man2 and Img1 must be non-null, because all three are dereferenced here.
            String m1_name = model.getImg1().toLowerCase();
            final String m2 = model.getMan2();


        // The literal Start Conversation row is hidden and given 0 by 0 layout params, so it takes
        // no space in the list.
        if (m1.equals("Start Conversation")){

            viewHolder.man1.setVisibility(View.GONE);

            viewHolder.voice2.setVisibility(View.GONE);
            viewHolder.constraintLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = viewHolder.constraintLayout.getLayoutParams();
            params.height = 0;
            params.width = 0;
            viewHolder.constraintLayout.setLayoutParams(params);


        } else {
            // A recycled holder may have been the start row: show it at the layout's size again.
            viewHolder.constraintLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = viewHolder.constraintLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viewHolder.constraintLayout.setLayoutParams(params);
        }

            // A Person1 marker anywhere in Man1 shows the first set plus img1 and hides the second
            // set. Person2 does the reverse.
            if (m1.contains("Person1")) {

                viewHolder.man1.setVisibility(View.VISIBLE);
                viewHolder.man2.setVisibility(View.VISIBLE);
                viewHolder.voice1.setVisibility(View.VISIBLE);
                viewHolder.v1.setVisibility(View.VISIBLE);
                viewHolder.img1.setVisibility(View.VISIBLE);

                viewHolder.man11.setVisibility(View.GONE);
                viewHolder.man21.setVisibility(View.GONE);
                viewHolder.voice2.setVisibility(View.GONE);
                viewHolder.v2.setVisibility(View.GONE);
                viewHolder.img2.setVisibility(View.GONE);


            } else if (m1.contains("Person2")) {

                viewHolder.man11.setVisibility(View.VISIBLE);
                viewHolder.man21.setVisibility(View.VISIBLE);
                viewHolder.voice2.setVisibility(View.VISIBLE);
                viewHolder.v2.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);

                viewHolder.man1.setVisibility(View.GONE);
                viewHolder.man2.setVisibility(View.GONE);
                viewHolder.voice1.setVisibility(View.GONE);
                viewHolder.v1.setVisibility(View.GONE);
                viewHolder.img1.setVisibility(View.GONE);


            }


        // Display text is everything after the last comma, so "Person1,Hello" shows "Hello". With
        // no comma, lastIndexOf gives -1 and substring(0) keeps the whole string.
        int p = m1.lastIndexOf(",");

            String man11 = m1.substring(p + 1);


        int q = m2.lastIndexOf(",");

        String man22 = m2.substring(q + 1);

        viewHolder.man1.setText(man11);
        viewHolder.man2.setText(man22);


        viewHolder.man11.setText(man11);
        viewHolder.man21.setText(man22);




            Resources res = context.getResources();
            // Resolves a drawable named ic_list_ plus the lower-cased Img1, so Img1 "French" gives
            // ic_list_french. getIdentifier returns 0 when no such drawable exists.
            int resID = res.getIdentifier("ic_list_" + m1_name, "drawable", context.getPackageName());






            viewHolder.img1.setImageResource(resID);
            viewHolder.img2.setImageResource(resID);



            // m2 is final so the listener can capture it, and the listener is replaced on every
            // bind, so a recycled holder speaks its current row.
            viewHolder.voice1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (m2.equals("")) {
                        Toast.makeText(context, "Can't speak null item", Toast.LENGTH_SHORT).show();
                    } else {

                        int comma = m2.lastIndexOf(",");


                         String val = m2.substring(comma+1);

                        Toast.makeText(context, val, Toast.LENGTH_SHORT).show();


                        // QUEUE_FLUSH drops whatever the engine is still saying or has queued, so
                        // a new tap cuts off the previous phrase.
                        sp.speak(val, TextToSpeech.QUEUE_FLUSH, null);
                    }

                    }


            });

            // Same action as voice1: both buttons speak Man2's text, never Man1's.
            viewHolder.voice2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (m2.equals("")) {
                        Toast.makeText(context, "Can't speak null item", Toast.LENGTH_SHORT).show();
                    } else {

                        int comma = m2.lastIndexOf(",");


                        String val = m2.substring(comma+1);
                        Toast.makeText(context, val, Toast.LENGTH_SHORT).show();


                        sp.speak(val, TextToSpeech.QUEUE_FLUSH, null);
                    }

                    }

            });


        }


    @Override
    public int getItemCount() {
        return conversation.size();
    }


    /**
     * Caches the row's views once per inflated layout. The fields do not follow the ids: man1 and
     * man2 hold the v1 and v2 text views, and the fields v1 and v2 hold cardView and cardView2.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView man1, man2, man11, man21;
        ImageButton voice1, voice2;
        CardView v1, v2;
        ConstraintLayout constraintLayout;
        CircleImageView img1, img2;


        public ViewHolder(View itemView) {

            super(itemView);
            man1 = itemView.findViewById(R.id.v1);
            man2 = itemView.findViewById(R.id.v2);
            man11 = itemView.findViewById(R.id.v11);
            man21 = itemView.findViewById(R.id.v21);
            voice1 = itemView.findViewById(R.id.speak1);
            voice2 = itemView.findViewById(R.id.speak2);
            v1 = itemView.findViewById(R.id.cardView);
            v2 = itemView.findViewById(R.id.cardView2);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);


        }
    }


}

/*
 * Checks the conversation screen built from the bundled asset: the item count and the texts and
 * flag in the first message rows. It also checks that each speak button hands its reply to the
 * activity's TextToSpeech, and how the start row at position 0 behaves.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bundled conversation. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest extends AppHarness {

    @Test
    public void bubblesWithFlagsAndSpeakButtonsSpeakingTheReply() {
        Conversation activity = Robolectric.buildActivity(Conversation.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.conversation_list);
        // idle() runs work posted to the main looper during setup before the list is read.
        idle();
        assertEquals(10, list.getAdapter().getItemCount());

        // Messages start at position 1, since position 0 holds the start row.
        DataAdapter.ViewHolder first = (DataAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Hello", first.man1.getText().toString());
        assertEquals("Bonjour", first.man2.getText().toString());
        assertNotNull(first.img1.getDrawable());
        first.voice1.performClick();
        // The button speaks the reply column, not the line shown in man1.
        assertEquals("Bonjour", shadowOf(activity.textToSpeech).getLastSpokenText());

        DataAdapter.ViewHolder reply = (DataAdapter.ViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("Hello! How are you?", reply.man11.getText().toString());
        reply.voice2.performClick();
        assertEquals("Bonjour ! Comment allez-vous ?", shadowOf(activity.textToSpeech).getLastSpokenText());

        DataAdapter.ViewHolder start = (DataAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        start.voice1.performClick();
        // The start row has no text to speak, so its button only shows a toast.
        assertEquals("Can't speak null item", ShadowToast.getTextOfLatestToast());

        // the start row's holder, reused for a message, shows it again
        assertEquals(View.GONE, start.itemView.getVisibility());
        ((DataAdapter) list.getAdapter()).onBindViewHolder(start, 1);
        // Binding must reset visibility and both layout sizes, because a recycled start-row holder
        // arrives hidden.
        assertEquals(View.VISIBLE, start.itemView.getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, start.itemView.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, start.itemView.getLayoutParams().width);
        assertEquals("Hello", start.man1.getText().toString());
    }
}

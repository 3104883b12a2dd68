/*
 * Binds the views of the point-return screen to the fields of NOJReturnActivity and wires its two
 * clickable views; reset clears those fields again. inject looks up each view by resource id
 * through the finder and casts it to the field's type, and reset nulls the same set of fields so
 * the activity stops holding them.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NOJReturnActivity$$ViewInjector
{
    /**
     * Every lookup is required, so a layout missing one of these ids fails here; the quoted text
     * only names the field and method for that failure message.
     */
    public static void inject( final ButterKnife.Finder finder, final NOJReturnActivity target, final Object source )
    {
			 View view;
    			view =finder.findRequiredView(source,R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
		        // The back view and the apply button both forward clicks to the same
		        // onViewClicked, which tells them apart by view id; setting a listener also makes
		        // the view clickable.
		        target.tvBack = (TextView) view; view.setOnClickListener(new View.OnClickListener() {
			        @Override public void onClick(final View p1) {
				        target.onViewClicked(p1);	
		        }	
	        });   target.tvTitle =(TextView) finder.findRequiredView(source,R.id.tv_title, "field 'tvTitle'");
  			view =finder.findRequiredView(source,R.id.apply_bt, "field 'applyBt' and method 'onViewClicked'");
		        target.applyBt = (Button) view; view.setOnClickListener(new View.OnClickListener() {
			        @Override public void onClick(final View p1) {
				        target.onViewClicked(p1);	
		        }	
	        });   target.station =(TextView) finder.findRequiredView(source,R.id.station, "field 'station'");
  			target.winNumber =(TextView) finder.findRequiredView(source,R.id.win_number, "field 'winNumber'");
  			target.state =(TextView) finder.findRequiredView(source,R.id.state, "field 'state'");
  			target.reason =(TextView) finder.findRequiredView(source,R.id.reason, "field 'reason'");
  			target.icon =(ImageView) finder.findRequiredView(source,R.id.icon, "field 'icon'");
  			target.line =(View) finder.findRequiredView(source,R.id.line, "field 'line'");
  			target.icon2 =(ImageView) finder.findRequiredView(source,R.id.icon2, "field 'icon2'");
  			target.line2 =(View) finder.findRequiredView(source,R.id.line2, "field 'line2'");
  			target.icon3 =(ImageView) finder.findRequiredView(source,R.id.icon3, "field 'icon3'");
  			target.line3 =(View) finder.findRequiredView(source,R.id.line3, "field 'line3'");
  			target.icon4 =(ImageView) finder.findRequiredView(source,R.id.icon4, "field 'icon4'");
  			target.line4 =(View) finder.findRequiredView(source,R.id.line4, "field 'line4'");
  			target.icon5 =(ImageView) finder.findRequiredView(source,R.id.icon5, "field 'icon5'");
	
		    
    }
    
    /**
     * Nulls exactly the fields inject assigns, so a field added to inject needs a matching line
     * here.
     */
    public static void reset( NOJReturnActivity target )
    {
		target.tvBack = null;
      target.tvTitle = null;
      target.applyBt = null;
      target.station = null;
      target.winNumber = null;
      target.state = null;
      target.reason = null;
      target.icon = null;
      target.line = null;
      target.icon2 = null;
      target.line2 = null;
      target.icon3 = null;
      target.line3 = null;
      target.icon4 = null;
      target.line4 = null;
      target.icon5 = null;
        
    }
}

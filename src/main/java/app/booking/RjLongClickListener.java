package app.booking;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalrolin.g4kassemobil.FragGTP;

/**
 * Long-click handler that sends the "RJ" command to the fragment it was built with.
 */
public final class RjLongClickListener implements View.OnLongClickListener {
      
      public final int id;

              public final Fragment fragment;

              public RjLongClickListener(Fragment fragment, int i) {
            this.id = i;
                      this.fragment = fragment;
                  }

              @Override
              public final boolean onLongClick(View view) {
            // id 0 requires a FragGTP and any other id a TableFragment, or the cast throws.
            // Returning true consumes the long click.
            switch (id) {
                          case 0:
                      FragGTP fragGTP = (FragGTP) this.fragment;
                      fragGTP.listener.onCommand("RJ");
                      return true;
                          default:
                      TableFragment tableFragment = (TableFragment) this.fragment;
                      tableFragment.dataSource.onCommand("RJ");
                      return true;
                      }
                }
          

}

/*
 * Serves as the item click listener for four screens, casting its host to the activity that the
 * action number names: 0 is AddonInfoChoice, 1 is OpenOrders, 2 is RechAbDialog and any other
 * value is UmbuchTisch. Each branch writes the clicked position, or the item at that position,
 * into the host's fields. The last two branches may also start a follow-up activity or finish the
 * host with a result. A listener built with the wrong host for its action fails with a
 * ClassCastException on the first click.
 */
package app.booking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrolin.g4kassemobil.AddonInfoChoice;
import com.zalrolin.g4kassemobil.GastListe;
import com.zalrolin.g4kassemobil.GutscheinCheck;
import com.zalrolin.g4kassemobil.InfoTextAdapter;
import com.zalrolin.g4kassemobil.OpenOrders;
import com.zalrolin.g4kassemobil.PayWithSumUp;
import com.zalrolin.g4kassemobil.RechAbDialog;
import com.zalrolin.g4kassemobil.UmbuchTisch;

/**
 * Item click handler shared by several activities; the action selects which one.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int action;
    public final AppCompatActivity host;

    public ItemClickListener(AppCompatActivity host, int action) { this.host = host; this.action = action; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (action) {
            case 0: {
        InfoTextAdapter.ItemHolder holder = (InfoTextAdapter.ItemHolder)view.getTag();
        // A row without an ItemHolder tag is ignored.
        if (holder != null)
        {
          // Toggles the clicked choice. A marked choice becomes 0 and its second text is cleared,
          // while an unmarked one becomes 1 and takes the host's selectedChoice as its second
          // text. The adapter is then refreshed and set on the grid again.
          if (((AddonInfoChoice) host).choices.get(position).marked != 0)
          {
              ((AddonInfoChoice) host).choices.get(position).marked = 0;
            ((AddonInfoChoice) host).choices.get(position).secondText = "";
          }
          else
          {
              ((AddonInfoChoice) host).choices.get(position).marked = 1;
            ((AddonInfoChoice) host).choices.get(position).secondText = ((AddonInfoChoice) host).selectedChoice;
          }
            ((AddonInfoChoice) host).adapter.notifyDataSetChanged();
            ((AddonInfoChoice) host).gridView.setAdapter(((AddonInfoChoice) host).adapter);
          return;
        }
                return;
            }
            case 1: {
                ((OpenOrders) host).selectedIndex = position;
                return;
            }
            case 2: {
        RechAbDialog host = (RechAbDialog) this.host;
        // posList must hold a PaymentMethod at every clickable position.
        PaymentMethod payMethod1 = (PaymentMethod) host.posList.get(position);
        host.selectedMethod = payMethod1;
        // selectedNr is one-based, so the first row gives 1.
        host.selectedNr = (position + 1);
        host.paymentLabel = payMethod1.name;
        // Method number 3 opens GastListe and leaves paymentType, roomNr and guestName
        // unchanged.
        if (host.selectedMethod.number == 3)
        {
          Intent gastListe = new Intent(view.getContext(), GastListe.class);
          gastListe.putExtra("BackOk",15);
          gastListe.putExtra("HelpPosLV", position);
          host.startActivityForResult(gastListe, 0);
        }
        else
        {
          // Any method other than 3 resets the room number and guest name, so a guest chosen
          // earlier through method 3 does not carry over.
          host.paymentType = payMethod1.number;
          host.roomNr = "";
          host.guestName = "";
          // PayWithSumUp opens only for method 2, and only when config.sumUpEnabled is set. The
          // invoice number, sum and tip are passed as extras.
          if ((host.paymentType == 2) && (host.config.sumUpEnabled))
          {
            Intent payWithSumUp = new Intent(view.getContext(), PayWithSumUp.class);
            payWithSumUp.putExtra("RchNr", host.invoiceNr);
            payWithSumUp.putExtra("dRchSumme", host.invoiceSum);
            payWithSumUp.putExtra("dTipSumme", host.tipAmount);
            payWithSumUp.putExtra("HelpPosLV", position);
            host.startActivityForResult(payWithSumUp, 0);
          }
          // A method cannot be both 2 and 6, so at most one follow-up activity starts from this
          // branch.
          if (host.selectedMethod.number == 6)
          {
            Intent gutscheinCheck = new Intent(view.getContext(), GutscheinCheck.class);
            gutscheinCheck.putExtra("HelpPosLV", position);
            host.startActivityForResult(gutscheinCheck, 0);
          }
        }
                return;
            }
            default: {
        UmbuchTisch host = (UmbuchTisch) this.host;
        Intent result = new Intent();
                // items must hold Department2 objects, and the clicked entry supplies the receipt
                // number, name and number sent back.
                Department2 activity2 = (Department2) host.items.get(position);
        int c=61;
        // Result code 61 is set on the same Intent object that receives the extras below.
        host.setResult(c,result);
        // The table number is one-based, so position 0 sends 1.
        result.putExtra("iUmTshNr", position +1);
        result.putExtra("iUmAbtNr", host.areaNumber);
        result.putExtra("cUmAbtBez", host.areaName);
        result.putExtra("cUmRchNr", activity2.receiptNr);
        result.putExtra("cUmKellner", activity2.deptName);
        result.putExtra("iUmKellnerNr", activity2.deptNr);
        host.finish();
                return;
            }
        }
    }

}

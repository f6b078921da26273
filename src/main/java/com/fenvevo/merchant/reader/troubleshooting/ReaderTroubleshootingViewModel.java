/*
 * Turns a requested troubleshooting step into a one-shot navigation command. initTroubleshooting
 * posts an Event that wraps a function, and whoever observes getNavigationCommand runs that
 * function against its own Navigation object. The view model holds no other state, and each call
 * posts at most one command.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

import com.fenvevo.base.common.util.Event;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;

import javax.inject.Inject;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderTroubleshootingViewModel extends ViewModel {
  /**
   * Written only inside this class. Other code reads it through navigationCommand, which is typed
   * as read-only LiveData but refers to the same object.
   */
  private final MutableLiveData<Event<Function1<Navigation, Unit>>> _navigationCommand = new MutableLiveData<>();

  private final LiveData<Event<Function1<Navigation, Unit>>> navigationCommand = _navigationCommand;

  @Inject
  public ReaderTroubleshootingViewModel() {
  }

  public final void initTroubleshooting(TroubleshootingStep troubleshootingStep,
      TroubleshootingCaller caller, TroubleshootedReader reader) {
    Intrinsics.checkNotNullParameter(troubleshootingStep, "troubleshootingStep");
    Intrinsics.checkNotNullParameter(caller, "caller");
    // Without a reader, every step falls back to reader selection. For example, (BT_RESET_OPTION,
    // caller, null) shows the reader selection step for caller instead of the reset options.
    if (reader == null) {
      // postValue may be called from any thread and delivers on the main thread. If several values
      // are posted before delivery, only the last one reaches observers.
      _navigationCommand.postValue(new Event((Function1<Navigation, Unit>)(new Function1<Navigation, Unit>() {
        public final Unit invoke(Navigation navigation) {
          Intrinsics.checkNotNullParameter(navigation, "navigation");
          navigation.showReaderSelectionStep(caller);
          return Unit.INSTANCE;
        }
      })));
      return;
    }
    switch (troubleshootingStep) {
      case READER_SELECTION:
        _navigationCommand.postValue(new Event((Function1<Navigation, Unit>)(new Function1<Navigation, Unit>() {
          public final Unit invoke(Navigation navigation) {
            Intrinsics.checkNotNullParameter(navigation, "navigation");
            navigation.showReaderSelectionStep(caller);
            return Unit.INSTANCE;
          }
        })));
        break;
      case READER_NOT_FOUND:
        _navigationCommand.postValue(new Event((Function1<Navigation, Unit>)(new Function1<Navigation, Unit>() {
          public final Unit invoke(Navigation navigation) {
            Intrinsics.checkNotNullParameter(navigation, "navigation");
            navigation.showReaderNotFoundStep(caller, reader);
            return Unit.INSTANCE;
          }
        })));
        break;
      // Only the reader is passed on here. The caller is used only by the reader selection and
      // reader not found branches.
      case BT_RESET_OPTION:
        _navigationCommand.postValue(new Event((Function1<Navigation, Unit>)(new Function1<Navigation, Unit>() {
          public final Unit invoke(Navigation navigation) {
            Intrinsics.checkNotNullParameter(navigation, "navigation");
            navigation.showBtResetOptionStep(reader);
            return Unit.INSTANCE;
          }
        })));
        break;
      case BT_CONNECTION_FAILURE:
        _navigationCommand.postValue(new Event((Function1<Navigation, Unit>)(new Function1<Navigation, Unit>() {
          public final Unit invoke(Navigation navigation) {
            Intrinsics.checkNotNullParameter(navigation, "navigation");
            navigation.showBtConnectionFailureStep(reader);
            return Unit.INSTANCE;
          }
        })));
        break;
      // Any other step posts nothing, so observers get no navigation for it.
      default:
        break;
    }
  }

  public final LiveData<Event<Function1<Navigation, Unit>>> getNavigationCommand() {
    return this.navigationCommand;
  }
}

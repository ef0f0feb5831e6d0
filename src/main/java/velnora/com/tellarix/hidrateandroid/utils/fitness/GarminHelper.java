/*
 * Links the app with its Garmin Connect IQ watch widget in both directions. initialize starts the
 * SDK once; when it is ready, the connected devices go into shared static state, their connect and
 * disconnect events are tracked, and registerForWidgetEvents runs for each one. A widget message
 * can carry a step count, which LogActivityUtils logs, or a sip amount, which addUpdateSipUseCase
 * saves; after either, pushDayToWatch sends today's goal, total and percentage back.
 * pushDayToWatch is static and reads the static connectIQ, isSdkReady and connectedDevices; if the
 * SDK is not ready, it posts an InitializeGarminEvent instead of sending.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness;

import android.content.Context;
import android.util.Log;

import com.garmin.android.connectiq.ConnectIQ;
import com.garmin.android.connectiq.IQApp;
import com.garmin.android.connectiq.IQDevice;
import com.garmin.android.connectiq.exception.InvalidStateException;
import com.garmin.android.connectiq.exception.ServiceUnavailableException;
import com.garmin.monkeybrains.serialization.MonkeyHash;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.DayRepository;
import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.bus.events.InitializeGarminEvent;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;
import velnora.com.tellarix.hidrateandroid.objects.ActivitySource;
import velnora.com.tellarix.hidrateandroid.objects.ActivityType;
import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.Strings;
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Singleton
public class GarminHelper {

  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  private final DayRepository dayRepository;
  private final AddUpdateSipUseCase addUpdateSipUseCase;
  private final UpdateGoalUseCase updateGoalUseCase;
  private final TellarixServiceManager tellarixServiceManager;

  private static final String TAG = "TELLARIX_GARMIN";
  /**
   * Connect IQ id of the widget; used to look the app up on each device and to open its store page
   * when it is missing.
   */
  private static final String WIDGET_APP_ID = "5190279c-3e63-4492-bf84-e29292ffee0d";
  private static final String FACE_APP_ID = "862a438b-f250-4d16-906d-3a12489e583b";

  /**
   * Set by initialize and cleared if initialization fails; otherwise later calls keep it (a second
   * set-up would register another set of listeners, and each watch message would be handled once
   * per set).
   */
  public static ConnectIQ connectIQ;
  /**
   * Set true only in onSdkReady and set false on an initialize error; pushDayToWatch sends nothing
   * while it is false.
   */
  public static boolean isSdkReady = false;
  /**
   * Filled once the SDK is ready. Devices are removed when they report NOT_CONNECTED, so later
   * pushes skip them, and added back when they report CONNECTED.
   */
  public static List<IQDevice> connectedDevices;

  private static GarminHelper instance;

  @Inject
  public GarminHelper(TellarixServiceManager tellarixServiceManager, AddUpdateSipUseCase addUpdateSipUseCase, DayRepository dayRepository, UpdateGoalUseCase updateGoalUseCase) {
    this.tellarixServiceManager = tellarixServiceManager;
    this.addUpdateSipUseCase = addUpdateSipUseCase;
    this.dayRepository = dayRepository;
    this.updateGoalUseCase = updateGoalUseCase;
  }

  /**
   * Does nothing when context is null or an instance already exists; the outcome of set-up arrives
   * later through the listener, not as a return value.
   */
  public void initialize(final Context context) {
    if (context != null && connectIQ == null) {
      connectIQ = ConnectIQ.getInstance(context, ConnectIQ.IQConnectType.WIRELESS);

      // Initialize the SDK and register for events on every connected device once it is ready.
      connectIQ.initialize(context, true, new ConnectIQ.ConnectIQListener() {

        @Override
        public void onSdkReady() {
          isSdkReady = true;
          Log.d(TAG, "Connect IQ initialization succeeded.");

          try {
            // Listeners are registered only for devices connected at this moment; a watch that
            // first connects later is not registered by this code.
            connectedDevices = connectIQ.getConnectedDevices();
            Log.d(TAG, "Connected devices: " + connectedDevices.size());

            if (connectedDevices != null && connectedDevices.size() > 0) {
              for (final IQDevice device : connectedDevices) {
                Log.d(TAG, "Registering for device connection events.");
                connectIQ.registerForDeviceEvents(device, new ConnectIQ.IQDeviceEventListener() {
                  @Override
                  public void onDeviceStatusChanged(IQDevice device, IQDevice.IQDeviceStatus newStatus) {
                    // NOT_CONNECTED takes the device out of the shared list and CONNECTED puts it
                    // back. The listener stays registered for every status.
                    if (newStatus == IQDevice.IQDeviceStatus.NOT_CONNECTED) {
                      connectedDevices.remove(device);
                    } else if (newStatus == IQDevice.IQDeviceStatus.CONNECTED && !connectedDevices.contains(device)) {
                      connectedDevices.add(device);
                    }
                  }
                });
                if (context != null)
                  registerForWidgetEvents(context, device);
              }
            }

          } catch (InvalidStateException e) {
            // The exception is printed and the rest of set-up is abandoned, while isSdkReady stays
            // true, so pushes still use whatever connectedDevices holds.
            e.printStackTrace();
          } catch (ServiceUnavailableException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onInitializeError(ConnectIQ.IQSdkErrorStatus iqSdkErrorStatus) {
          Log.e(TAG, "Connect IQ initialization failed: " + iqSdkErrorStatus.toString());
          isSdkReady = false;
          // Clearing connectIQ lets a later initialize call try again, since initialize proceeds
          // only while it is null.
          connectIQ = null;
        }

        @Override
        public void onSdkShutDown() {
        }

      });
    }
  }

  /**
   * Looks up the widget on the device, then registers a message listener for it; if the widget is
   * not installed, its store page is opened instead. connectIQ must already be set, as it is when
   * onSdkReady calls this.
   */
  public void registerForWidgetEvents(final Context context, final IQDevice device) {
    Timber.d("Registering for widget events... Looking for app info...");
    try {
      connectIQ.getApplicationInfo(WIDGET_APP_ID, device, new ConnectIQ.IQApplicationInfoListener() {
        @Override
        public void onApplicationInfoReceived(final IQApp app) {
          app.version();
          try {
            Timber.d("Registering for app events");
            connectIQ.registerForAppEvents(device, app, new ConnectIQ.IQApplicationEventListener() {
              @Override
              public void onMessageReceived(IQDevice device, IQApp app, List<Object> messageData, ConnectIQ.IQMessageStatus status) {
                Timber.d("Message Received from watch: %s", Strings.toString(messageData));

                // A message with a non-success status is ignored and sends no push.
                if (status == ConnectIQ.IQMessageStatus.SUCCESS) {
                  // The widget's data is read as a map in the first element; any other shape is
                  // only logged, but the watch still gets a fresh push.
                  if (messageData.get(0) instanceof HashMap) {
                    HashMap<String, Integer> hashMessage = (HashMap<String, Integer>) messageData.get(0);
                    // Steps and sips can come in the same message, so the two keys are checked
                    // independently.
                    if (hashMessage.containsKey("steps")) {
                      try {
                        // A null value for "steps" throws NullPointerException on unboxing; the
                        // catch below stops that from skipping the sip handling.
                        int steps = hashMessage.get("steps");
                        LogActivityUtils.INSTANCE.logSteps(
                            context, ActivityType.ACTIVITY_STEPS, ActivitySource.GARMIN, steps, updateGoalUseCase, tellarixServiceManager, compositeDisposable);
                        Timber.d("Today's steps updated to: %s", Strings.toString(steps));
                      }
                      catch (NullPointerException e) {
                        Timber.e(e);
                      }
                    }
                    if (hashMessage.containsKey("addSip")){
                      int amount = hashMessage.get("addSip");

                      // The sip gets the phone's current time, and its day string comes from the
                      // same instant. Once it is saved, the watch gets today's new figures.
                      Calendar now = Calendar.getInstance();
                      // Only the amount, the day string, the time and the final false flag are
                      // set. The save runs on an io thread and returns to the main thread before
                      // pushing, and the subscription goes into compositeDisposable so dispose can
                      // cancel it.
                      compositeDisposable.add(addUpdateSipUseCase.addSip(
                          amount,
                          null,
                          DataService.DATE_STRING_FORMAT.format(now.getTime()),
                          now.getTime(),
                          null,
                          null,
                          null,
                          null,
                          null,
                          null,
                          false
                      ).subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(addSipParams -> pushDayToWatch(context), Timber::e));
                    }

                    // This push goes out at once, before the sip save finishes, so an addSip
                    // message gives the watch two updates: this one and the one sent after the
                    // save.
                    pushDayToWatch(context);
                  } else {
                    for (Object message : messageData) {
                      Log.d(TAG, "Message Received from watch: " + Strings.toString(message));
                    }
                    pushDayToWatch(context);
                  }
                }
              }
            });

          } catch (InvalidStateException e) {
            e.printStackTrace();
          } catch (ServiceUnavailableException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onApplicationNotInstalled(String appId) {
          Log.e(TAG, "Application not installed while registering for app events. " + appId);
          try {
            // Happens on each registration attempt for a device that lacks the widget.
            connectIQ.openStore(WIDGET_APP_ID);
          } catch (InvalidStateException e) {
            e.printStackTrace();
          } catch (ServiceUnavailableException e) {
            e.printStackTrace();
          }
        }
      });
    } catch (InvalidStateException e) {
      e.printStackTrace();
    } catch (ServiceUnavailableException e) {
      e.printStackTrace();
    }
  }

  /**
   * For each connected device, looks up the widget, loads today's record for the current user and
   * sends it as a MonkeyHash; each device makes its own DataService.getToday call.
   */
  public static void pushDayToWatch(final Context context) {
    Log.d(TAG, "connectIQ == null: " + Strings.toString(connectIQ == null) + " isReady: " + Strings.toString(isSdkReady));

    // Both checks are needed: connectIQ is set before the SDK reports ready, and isSdkReady stays
    // false until onSdkReady runs.
    if (connectIQ != null && isSdkReady) {

      if (connectedDevices == null)
        Log.d(TAG, "connectedDevices is null");
      else
        Log.d(TAG, "Connected devices count: " + Strings.toString(connectedDevices.size()));

      // With the SDK ready but no connected devices, nothing is sent and no initialize event is
      // posted.
      if (connectedDevices != null && connectedDevices.size() > 0) {

        for (final IQDevice device : connectedDevices) {
          try {
            Log.d(TAG, "Retrieving Tellarix Watch app info.");
            connectIQ.getApplicationInfo(WIDGET_APP_ID, device, new ConnectIQ.IQApplicationInfoListener() {
              @Override
              public void onApplicationInfoReceived(final IQApp app) {
                Log.d(TAG, "Tellarix Watch App info received.");
                app.version();

                DataService.getToday(context, User.getCurrentUser(), new DataCallback<TellarixDay>() {
                  @Override
                  public void onSuccess(TellarixDay result) {
                    String goal;
                    String total;
                    boolean isMetric = User.getCurrentUser().isFluidInMetric();
                    // Values are rounded to whole numbers in the user's unit; for example, a goal
                    // of 2000.4 becomes "2000" and 2000.5 becomes "2001". When the user is not
                    // metric, toOunces converts the value before rounding.
                    if (isMetric) {
                      goal = String.format("%d", Math.round(result.getGoal().floatValue()));
                      total = String.format("%d", Math.round(result.getTotalAmount()));
                    } else {
                      goal = String.format("%d", Math.round(UnitConversionUtils.INSTANCE.toOunces(result.getGoal().floatValue())));
                      total = String.format("%d", Math.round(UnitConversionUtils.INSTANCE.toOunces(result.getTotalAmount())));
                    }

                    // goal and total are sent as strings, while percent, isMetric and date keep
                    // their own types.
                    final HashMap<Object, Object> messageHash = new HashMap<>();
                    messageHash.put("goal", goal);
                    messageHash.put("total", total);
                    messageHash.put("percent", result.getCurrentPercentage());
                    messageHash.put("isMetric", isMetric);
                    messageHash.put("date", result.getDate());

                    final MonkeyHash message = new MonkeyHash(messageHash);

                    try {
                      Log.d(TAG, "Sending message... (" +
                          goal + ", " +
                          total + ", " +
                          result.getCurrentPercentage() + ", " +
                          isMetric + ", " +
                          result.getDate() + ")");

                      // The send result is only logged; a failed send is not retried.
                      connectIQ.sendMessage(device, app, message, new ConnectIQ.IQSendMessageListener() {
                        @Override
                        public void onMessageStatus(IQDevice iqDevice, IQApp iqApp, ConnectIQ.IQMessageStatus iqMessageStatus) {
                          if (iqMessageStatus == ConnectIQ.IQMessageStatus.SUCCESS) {
                            Log.d(TAG, "Message send success");
                          } else {
                            Log.e(TAG, "Message send to watch failed. " + iqMessageStatus.toString());
                          }
                        }
                      });
                    } catch (InvalidStateException e) {
                      e.printStackTrace();
                    } catch (ServiceUnavailableException e) {
                      e.printStackTrace();
                    }
                  }

                  // If today's record fails to load, nothing is sent and the error is dropped.
                  @Override
                  public void onFailure(ParseException e) {
                  }
                });
              }

              @Override
              public void onApplicationNotInstalled(String appId) {
                Log.d(TAG, "Tellarix Watch App not installed.");
                try {
                  connectIQ.openStore(WIDGET_APP_ID);
                } catch (InvalidStateException e) {
                  e.printStackTrace();
                } catch (ServiceUnavailableException e) {
                  e.printStackTrace();
                }
              }
            });
          } catch (InvalidStateException e) {
            Log.e(TAG, e.getLocalizedMessage());
            e.printStackTrace();
          } catch (ServiceUnavailableException e) {
            Log.e(TAG, e.getLocalizedMessage());
            e.printStackTrace();
          }
        }
      }
    } else {
      // This push is dropped, not queued; the event is posted for whoever handles
      // InitializeGarminEvent, and a later push can then go through.
      Log.d(TAG, "Garmin SDK not initialized, initializing...");
      if (context != null) {
        EventBus.getDefault().post(new InitializeGarminEvent());
      }
    }
  }

  /**
   * Cancels pending work started by logSteps and by the watch's sips. Under RxJava, disposables
   * added after this are disposed at once.
   */
  public void dispose() {
    compositeDisposable.dispose();
  }

}

/*
 * Stand-in for the platform's side of the app's MQTT traffic (the call service behind the broker,
 * which cannot be had here), written from the app's MqttTopicService, CallResponseActivity,
 * PushUtils and CallBean. It connects to a broker with paho's mqttv3 client and:
 * - rings the maintainer: each call the Store records is published as a "Call" message to the
 *   maintainer's topic Obmenix/Elevator/NotifyApp/<userId>;
 * - reads what the app publishes on Obmenix/Elevator/Notify and records it in the Store:
 *   CallAccept (the call is answered), CallReject (refused), JoinRoom (joined its chat room, and
 *   answered with a "JoinRoomReply" on the maintainer's topic) and ReportCoordinate (a position).
 * Every message is {"MessageType": ..., "Data": {...}}, QoS 2, not retained, as the app's own.
 *
 * Optional: the server runs without it; Backend.connectMqtt(url) starts it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

class MqttPeer implements MqttCallback, Store.CallListener {
    /** Where the platform tells one maintainer's app (the app subscribes to it + its userId). */
    static final String APP_TOPIC = "Obmenix/Elevator/NotifyApp/";
    /** Where the app publishes its answers and positions. */
    static final String NOTIFY_TOPIC = "Obmenix/Elevator/Notify";
    private static final int QOS = 2;
    private static final long WAIT_MS = 10000;

    private static final Gson GSON = new Gson();

    private final Store store;
    private final MqttAsyncClient client;

    /** Connects to the broker and subscribes to the app's topic; then rings the app for each recorded call. */
    MqttPeer(String brokerUrl, Store store) throws MqttException {
        this.store = store;
        this.client = new MqttAsyncClient(brokerUrl, "platform" + System.nanoTime(), new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options).waitForCompletion(WAIT_MS);
        client.subscribe(NOTIFY_TOPIC, QOS).waitForCompletion(WAIT_MS);
        store.setCallListener(this);
    }

    void close() {
        store.setCallListener(null);
        try {
            if (client.isConnected()) {
                client.disconnect().waitForCompletion(WAIT_MS);
            }
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /** A call was recorded: the "Call" message the app opens its answer screen with (CallBean's fields). */
    @Override
    public void called(Store.CallRecord call) {
        Store.Elevator elevator = store.elevator(call.elevatorId);
        Store.Community community = elevator == null ? null : store.community(elevator.communityId);
        JsonObject data = new JsonObject();
        data.addProperty("CallId", call.callId);
        data.addProperty("ChatRoom", chatRoom(call));
        data.addProperty("FromName", community != null ? community.communityName : "");
        data.addProperty("FullElevatorName", fullName(community, elevator));
        data.addProperty("Timestamp", System.currentTimeMillis());
        publish(APP_TOPIC + call.maintainerId, "Call", data);
    }

    /** The chat room of a call, named from its id like the app's own test room ("room01"). */
    static String chatRoom(Store.CallRecord call) {
        return "room" + call.callId;
    }

    /** e.g. 阳光花园-1号楼-1号梯 */
    private static String fullName(Store.Community community, Store.Elevator elevator) {
        if (elevator == null) {
            return "";
        }
        return (community != null ? community.communityName + "-" : "") + elevator.buildingName + "-" + elevator.elevatorName;
    }

    /** One message from the app; a malformed one is dropped (an exception here would cost the connection). */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        try {
            JsonObject json = GSON.fromJson(new String(message.getPayload(), StandardCharsets.UTF_8), JsonObject.class);
            JsonObject data = json.getAsJsonObject("Data");
            switch (json.get("MessageType").getAsString()) {
                case "CallAccept":
                    store.recordAnswer(data.get("CallId").getAsLong());
                    break;
                case "CallReject":
                    store.recordReject(data.get("CallId").getAsLong());
                    break;
                case "JoinRoom":
                    Store.CallRecord call = store.recordJoin(data.get("CallId").getAsLong());
                    if (call != null) {
                        String acctId = data.get("AcctId").getAsString();
                        JsonObject reply = new JsonObject();
                        reply.addProperty("CallId", call.callId);
                        reply.addProperty("ChatRoom", chatRoom(call));
                        reply.addProperty("AcctId", acctId);
                        reply.addProperty("Timestamp", System.currentTimeMillis());
                        publish(APP_TOPIC + acctId, "JoinRoomReply", reply);
                    }
                    break;
                case "ReportCoordinate":
                    store.recordPosition(data.get("UserId").getAsLong(), data.get("Latitude").getAsDouble(),
                            data.get("Longitude").getAsDouble(), data.get("CoordinatedSystem").getAsString());
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void publish(String topic, String type, JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty("MessageType", type);
        json.add("Data", data);
        MqttMessage message = new MqttMessage(GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        message.setQos(QOS);
        message.setRetained(false);
        try {
            client.publish(topic, message);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}

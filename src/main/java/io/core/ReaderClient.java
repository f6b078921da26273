package io.core;

import android.content.Context;
import android.util.Base64;

import app.bluetooth.EscapedGattProfile;
import app.bluetooth.PowerWakeGattProfile;
import app.bluetooth.Transport;
import app.bluetooth.UsbTransport;

import com.fenvevo.analyticskit.RemoteConfig;

import common.FileStore;
import device.ConnectionMode;
import device.DeviceInfo;
import io.frame.BaseMessage;
import io.frame.UnprotectedCommand;
import util.HexUtil;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Builds the global ReaderSession and its transport. Commands are sent one at a time, and each
 * send waits until the previous command releases the session latch.
 */
public final class ReaderClient{


    public ReaderSession session;

    public int sequenceNumber = 1;
    public HashMap responses = new HashMap();

    private final Object sendLock = new Object();
    
    public ReaderClient(Context context, DeviceInfo deviceInfo, ReaderSession.Host host, RemoteConfig remoteConfig){
    	// An existing session is only logged, and it is replaced below regardless.
    	if(ReaderSession.current != null){
    		FileStore.logError( "Can not prepare, transport already initialized");
    	}

    	// Prepare the session with a new instance.
    	ReaderSession.current = new ReaderSession(context, deviceInfo, host, remoteConfig);
    	// The startup timeout runs before any transport exists, and onDeviceConnected cancels it.
    	ReaderSession.current.scheduleStartupTimeout();
    	ReaderSession readerSession = ReaderSession.current;

    	// A device that brings its own link keeps it unless its service or cable names a transport below.
    	Transport transport = readerSession.config.transport;
    	Context context2 = readerSession.appContext;
    	DeviceInfo deviceInfo2 = readerSession.config;
    	RemoteConfig remoteConfig2 = readerSession.remoteConfig;
    	if(HexUtil.isGattOnlyService(deviceInfo2.serviceUuid)){
    		// The cases match ConnectionMode ordinals, so reordering that enum changes which
    		// transport is chosen.
    		switch(deviceInfo2.connectionMode.ordinal()){
    		case 1:
    			transport = new EscapedGattProfile(context2, readerSession, deviceInfo2, remoteConfig2);
    			break;
    		default:
    			throw new IllegalStateException("Invalid connection mode "+ deviceInfo2.connectionMode);
    		}
    	}
    	else if(HexUtil.isUsbOrGattService(deviceInfo2.serviceUuid)){
    		switch(deviceInfo2.connectionMode.ordinal()){
    		case 0:
    			transport = new UsbTransport(context2, readerSession);
    			break;
    		case 1:
    			transport = new PowerWakeGattProfile(context2, readerSession, deviceInfo2, remoteConfig2);
    			break;
    		default:
    			throw new IllegalStateException("Invalid connection mode "+ deviceInfo2.connectionMode);
    		}
    	}
    	else if(deviceInfo2.connectionMode == ConnectionMode.CABLE){
    		transport = new UsbTransport(context2, readerSession);
    	}

    	// Throw if no transport identified
    	if(transport == null){
    		throw new IllegalStateException("Unknown reader service UUID: "+ deviceInfo2.serviceUuid);
    	}

    	// Store transport
    	readerSession.responseLatch = new CountDownLatch(1);
    	readerSession.connection = transport;
    	
    	session = ReaderSession.getInstance();
    }

    /** 
     * Sends straight command to the reader
     */
    public void sendCommand(byte[] command, ResponseCallback callback, int timeoutMs){
    	byte[] cmd = command;		
		HexUtil.hexDump(cmd);
		// The sequence number increases once per built frame. Byte 3 of the frame carries it, and
		// the session uses it to match responses.
		byte[] TDESData = FileStore.buildFrame(cmd, sequenceNumber++);
		HexUtil.hexDump(TDESData);
		ReaderSession readerSession = session;

		// First wait for the previous request to be finished:
		try {
			int i = TDESData[3];
			// Blocks until the previous command's response, error or the connection releases the
			// latch. A fresh latch then guards this command.
			synchronized (sendLock) {
				readerSession.responseLatch.await(); // The latch is released
				i = TDESData[3];
				readerSession.responseLatch = new CountDownLatch(1);
			}
		}
		catch (InterruptedException e){
			// If interrupted, the command is not sent and the callback is never called.
			FileStore.logError("InterruptedException: " + e);
			return;
		}

		// Synchronize to the session, as its timeout tasks may run meanwhile:
		synchronized (readerSession) {
			readerSession.lastRequest = TDESData;
			readerSession.setState(readerSession.state.onSend());

			// Update internal indicators to align session with newest command.
			readerSession.setCallback(callback);
			readerSession.sequenceNumber = TDESData[3] & 0xFF;
			readerSession.timeoutMs = timeoutMs;
			BaseMessage message = new BaseMessage(TDESData);
			readerSession.qualityTracker.startRecording(message);

			// Start the ACK timeout, scaled by the command length
			readerSession.handler.postDelayed(readerSession.ackTimeoutTask, TDESData.length * 50 + 2500);

			// And send the command.
			HexUtil.hexDump(TDESData);
			readerSession.connection.write(TDESData);
		}
    }
    
    /**
     * Sends a hex encoded command to the reader
     */
    public void sendHexCommand(String command, ResponseCallback callback, int timeoutMs){
    	sendCommand(HexUtil.fromHex(command), callback, timeoutMs);
    }

    public byte[] getResponseData(UnprotectedCommand.CommandType commandType){
    	UnprotectedCommand message = (UnprotectedCommand)responses.get(commandType);
    	byte[] result = Base64.decode(message.commandData, Base64.DEFAULT);
    	return result;
    }
    
    public int getResponseStatus(UnprotectedCommand.CommandType commandType){
    	UnprotectedCommand message = (UnprotectedCommand)responses.get(commandType);
    	return message.appTimeout;
    }
}

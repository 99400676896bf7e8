/*
 * Tests MelvetroView and MelvetroAd against a local HTTP server that the test starts itself. start
 * opens it on a free loopback port and logs every request as method, URI and body; /ad answers
 * with the JSON in mAnswer, /img with a fixed image, any other path with ok. load sets that
 * answer, builds a view, asks it for an ad and polls until a child view or a main-thread error
 * appears. The tests then check the view, the logged requests and the activities started.
 */
package vn.melvetro.android.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class MelvetroTest
{
	/**
	 * AD is an unclosed JSON object that each test completes with its own fields and a closing
	 * brace; C sets both colours to '#-1'. org.json accepts the single-quoted keys and values.
	 */
	static final String AD = "{has_ads:'true',has_banner:'false',text:'Hi',", C = "text_color:'#-1',background_color:'#-1'";
	/**
	 * Copy-on-write because the server's handler thread appends while the test thread reads.
	 */
	final List<String> mRequests = new CopyOnWriteArrayList<>();
	HttpServer mServer;
	String mUrl, mAnswer;
	Exception mError;

	@Before
	public void start() throws Exception
	{
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", x -> {
			String path = x.getRequestURI().getPath();
			byte[] body = path.equals("/ad") ? mAnswer.getBytes() : path.equals("/img") ? Base64.getDecoder().decode(
					"iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR42mP4z8AARAwoFABE0AX7TM5xDwAAAABJRU5ErkJggg==") : "ok".getBytes();
			// Logged before the response is sent, so once the view has its answer the request is
			// already listed.
			mRequests.add(x.getRequestMethod() + " " + x.getRequestURI() + " " + new String(x.getRequestBody().readAllBytes()));
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		mServer.start();
		mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	@After
	public void stop()
	{
		mServer.stop(0);
	}

	static void until(BooleanSupplier done) throws Exception
	{
		// Up to 300 rounds of 10 ms, about 3 s; idling the main looper each round runs work posted
		// there. A timeout returns quietly, so the next assertion reports it.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	MelvetroView load(String answer) throws Exception
	{
		mAnswer = answer;
		MelvetroView v = new MelvetroView(RuntimeEnvironment.getApplication());
		// an error counts only on the main thread
		v.setCallbackListener(e -> mError = Looper.getMainLooper().isCurrentThread() ? e : null);
		v.loadAd(mUrl + "/ad", "banner");
		until(() -> v.getChildCount() > 0 || mError != null);
		return v;
	}

	@Test
	public void textAdOpensBrowser() throws Exception
	{
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		TextView t = (TextView) load(AD + "text_color:'#FF0000',background_color:'#0000FF',beacon_url:'" + mUrl + "/b',click_url:'" + mUrl + "/c?id=7__oadest=http://d.test/p?a=1=2'}").getChildAt(0);
		assertEquals("Hi", t.getText().toString());
		assertEquals(Color.RED, t.getCurrentTextColor());
		assertEquals(Color.BLUE, ((ColorDrawable) t.getBackground()).getColor());
		assertTrue(mRequests.get(0).startsWith("POST /ad package=com.renraria.sssssssss&os_version="));
		assertTrue(mRequests.get(1).startsWith("GET /b"));
		t.performClick();
		Intent[] i = new Intent[1];
		// A one-element array lets the lambda keep the intent it polled.
		until(() -> (i[0] = app.getNextStartedActivity()) != null);
		assertEquals("http://d.test/p?a=1=2", i[0].getDataString());
		assertTrue(mRequests.get(2).startsWith("POST /c?id=7__oadest=http://d.test/p?a=1=2&trackonly=1 package="));

		t = (TextView) load(AD + C + "}").getChildAt(0);
		assertEquals(0, t.getCurrentTextColor());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) t.getBackground()).getColor());
		t = (TextView) load(AD + "text_color:null}").getChildAt(0);
		assertEquals(0, t.getCurrentTextColor());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) t.getBackground()).getColor());
	}

	@Test
	public void clickActions() throws Exception
	{
		for (String a : new String[] {"call", "sms", "demand"})
		{
			load(AD + C + ",tel:'123',action_type:'" + a + "',click_url:'" + mUrl + "/" + a + "'}").getChildAt(0).performClick();
		}
		// The three loads each posted to /ad, taking indices 0 to 2, so the demand click is
		// request 3, and the call and sms clicks add no request and start no activity.
		until(() -> mRequests.size() > 3);
		assertTrue(mRequests.get(3).startsWith("POST /demand package="));
		assertEquals(4, mRequests.size());
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertNull(app.getNextStartedActivity());

		// with the permission, a call ad dials, and the app comes back once, after that call ends
		app.grantPermissions(Manifest.permission.CALL_PHONE);
		new MelvetroAd(RuntimeEnvironment.getApplication(), new JSONObject(AD + C + ",tel:'123',action_type:'call',click_url:'" + mUrl + "/call'}"), null, "banner").handleClick();
		assertEquals(Intent.ACTION_DIAL, app.getNextStartedActivity().getAction());
		ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		for (int call = 0; call < 2; call++)
		{
			phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
			phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		}
		assertNotNull(app.getNextStartedActivity());
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void bannerAndBadAnswer() throws Exception
	{
		ImageView i = (ImageView) load("{has_ads:'true',banner_url:'" + mUrl + "/img'}").getChildAt(0);
		// The fixed image served at /img is expected to give a bitmap 3 pixels high.
		assertEquals(3, ((BitmapDrawable) i.getDrawable()).getBitmap().getHeight());
		// Malformed JSON adds no child, so load waits until the error callback sets mError.
		load("{oops");
		assertTrue(mError instanceof JSONException);
	}
}

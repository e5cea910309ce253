/*
 * Robolectric tests of the book-claim flow against one BookServer started on BookServer.PORT for
 * the whole class. ActivationActivity takes a phone and claims, RegisterActivity fetches a code
 * and registers, and success is expected to open SuccessActivity. Requests run on background
 * threads while Robolectric's main looper stays paused, so waitFor keeps idling the looper and
 * polling a condition. TimeData is reset after each test because the singleton outlives
 * activities, and two tests inspect the Retrofit proxy kept in HttpTask's private requset field.
 */
package org.cocos2dx.cpp.danhuiben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import bookserver.BookServer;

import com.quanozo.messageevent.TimeData;
import com.quanozo.net.HttpTask;
import com.quanozo.net.Requset;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import okhttp3.Request;
import okio.Buffer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ClaimTest {
    /**
     * The server state, meaning its accounts and given books, lasts across tests, so each test
     * that reaches the server uses its own phone number.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // start binds the loopback address and returns a running server, so a port already in use
        // fails the whole class here.
        server = BookServer.start(BookServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @After
    public void stopCountdown() {
        // The singleton's run flag would otherwise carry over into the next test.
        TimeData.getInstance().setRun(false);
    }

    // Runs the main looper until done, while the requests go on in the background.
    private static boolean waitFor(Callable<Boolean> done) throws Exception {
        // The loop allows at most 200 rounds of 25 ms, about five seconds, before returning false.
        // waitForStart ignores this result and asserts on the intent instead.
        for (int i = 0; i < 200; i++) {
            // Runs the main-thread tasks queued so far, including the deliveries that HttpTask's
            // main scheduler posts, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call())
                return true;
            Thread.sleep(25);
        }
        return false;
    }

    private static Intent waitForStart(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals, and getNextStartedActivity removes the intent it returns.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    private static ActivationActivity claim(String phone) {
        ActivationActivity activity = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        activity.etview.setText(phone);
        // The click only starts the claim, and any request it makes finishes later on a background
        // thread.
        activity.minafeilingqu.performClick();
        return activity;
    }

    private static RegisterActivity register(String phone) {
        // The phone travels as the "phone" extra, the same key the activation page's intent is
        // checked for below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone", phone);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void tenDigitPhoneToastsAndSendsNothing() throws Exception {
        // Ten digits, one short of the eleven the server format needs, so the test expects a toast
        // and no request.
        ActivationActivity activity = claim("1380000000");
        assertEquals("输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Waits half a second and drains the looper so that any late start would show up, and none
        // is expected.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newPhoneRegistersThenClaimsAgain() throws Exception {
        ActivationActivity activation = claim("13800000001");
        assertEquals("全套《快乐成长》系列绘本", activation.t3.getText().toString());
        // This phone has no account on the server yet, so the claim is expected to lead to
        // RegisterActivity carrying the phone.
        Intent intent = waitForStart(activation);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000001", intent.getStringExtra("phone"));

        // Replays the captured intent so RegisterActivity gets the same phone extra.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        register.yanzhengma.performClick();
        // A label of digits followed by 秒 is taken as the sign that the code arrived and the
        // countdown began.
        assertTrue(waitFor(() -> register.yanzhengma.getText().toString().matches("\\d+秒")));
        // num is RegisterActivity's private copy of the code, and the server always answers with
        // six digits.
        String num = ReflectionHelpers.getField(register, "num");
        assertTrue(num.matches("\\d{6}"));

        // Picks a code that surely differs from num, for example 111111 when num is 000000, so the
        // wrong-code toast does not depend on the random value.
        register.etcode.setText(num.equals("000000") ? "111111" : "000000");
        register.etview.setText("abcd");
        register.minafeilingqu.performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        register.etcode.setText(num);
        // Three characters, one below the 4-12 range that the expected toast states.
        register.etview.setText("abc");
        register.minafeilingqu.performClick();
        assertEquals("密码4-12位", ShadowToast.getTextOfLatestToast());
        register.etview.setText("abcd");
        register.minafeilingqu.performClick();
        // With the matching code and four characters, registration is expected to reach
        // SuccessActivity.
        assertEquals(SuccessActivity.class.getName(), waitForStart(register).getComponent().getClassName());

        // A second claim for the now registered phone is expected to go straight to
        // SuccessActivity and finish the activation page.
        ActivationActivity again = claim("13800000001");
        assertEquals(SuccessActivity.class.getName(), waitForStart(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusedCodeRequestToastsAndResetsTheLabel() throws Exception {
        // "123" is not eleven digits, so the server answers the send request with status 0.
        RegisterActivity register = register("123");
        register.yanzhengma.performClick();
        assertTrue(waitFor(() -> "验证码获取失败".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal, the label is expected back at its idle text and the shared countdown
        // flag off.
        assertEquals("获取验证码", register.yanzhengma.getText().toString());
        assertFalse(TimeData.getInstance().isRun());
    }

    @Test
    public void registerWithTheServerDownToastsNetworkError() throws Exception {
        RegisterActivity register = register("13800000002");
        register.yanzhengma.performClick();
        // Waits for the code so the registration below has a valid num.
        assertTrue(waitFor(() -> ReflectionHelpers.getField(register, "num") != null));
        register.etcode.setText(ReflectionHelpers.<String>getField(register, "num"));
        register.etview.setText("abcd");
        // Stopping the server only after the code arrives makes just the registration request
        // fail, at the connection.
        server.stop(0);
        try {
            register.minafeilingqu.performClick();
            assertTrue(waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // This runs even if the assertion fails, so stopServer still has a server. The restart
            // creates a new BookServer with empty accounts and books.
            server = BookServer.start(BookServer.PORT);
        }
    }

    @Test
    public void passwordChangeSendsThePasswordInTheBody() throws Exception {
        // Reads HttpTask's private Retrofit proxy, and the constructor needs SERVER_URL in the
        // test manifest meta-data.
        Requset requset = ReflectionHelpers.getField(new HttpTask(RuntimeEnvironment.getApplication()), "requset");
        // request() builds the OkHttp request without sending it, so no server is involved.
        Request request = requset.getHttpData_ChangePassword_Post("13800000001", "abcd", "android").request();
        assertNull(request.url().queryParameter("password"));
        Buffer body = new Buffer();
        request.body().writeTo(body);
        // The password must be missing from the URL query and be the whole form body.
        assertEquals("password=abcd", body.readUtf8());
    }

    @Test
    public void everyRequsetDeclarationIsAccepted() throws Exception {
        Object requset = ReflectionHelpers.getField(new HttpTask(RuntimeEnvironment.getApplication()), "requset");
        // The Retrofit proxy implements just the service interface, so the first interface is
        // Requset.
        for (Method method : requset.getClass().getInterfaces()[0].getDeclaredMethods()) {
            Object[] args = new Object[method.getParameterCount()];
            for (int i = 0; i < args.length; i++)
                args[i] = method.getParameterTypes()[i] == int.class ? 0 : null;
            // Retrofit parses a method's annotations on its first invocation and throws on one it
            // rejects, so a non-null return counts as accepted.
            assertNotNull(method.getName(), method.invoke(requset, args));
        }
    }
}

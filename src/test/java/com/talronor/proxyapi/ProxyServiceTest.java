/*
 * Integration tests of the app's HTTP client against the back end that the test support sets up
 * before each test. One test checks that Basic sign-in fails with HTTP 401 for a wrong password
 * and, with the right one, returns a token and the same email. The other test reads the profile,
 * sends an age one higher with updateAge, then checks both the next getProfile and the back end's
 * own record of that user. Each call is made synchronous with toBlocking().single(), so an HTTP
 * error status comes out as a thrown HttpException.
 */
package com.talronor.proxyapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.talronor.cupclub.TestSupport;
import com.talronor.proxyapi.authentication.AuthenticatorService;
import com.talronor.proxyapi.data.response.EditAgePatch;
import com.talronor.proxyapi.data.response.TokenResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ProxyServiceTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void signInRefusesWrongCredentialsWith401AndGivesATokenForRightOnes() {
        AuthenticatorService.AuthenticateMeService auth = new AuthenticatorService().getAuthenticateMeService();
        try {
            auth.getBasicToken(AuthenticatorService.encodeBase64(TestSupport.EMAIL, "wrong1234")).toBlocking().single();
            // This line runs only if the wrong password did not raise. The AssertionError from
            // fail is not an HttpException, so the catch below lets it end the test.
            fail("signed in with a wrong password");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        TokenResponse response = auth.getBasicToken(
                AuthenticatorService.encodeBase64(TestSupport.EMAIL, TestSupport.PASSWORD)).toBlocking().single();
        assertNotNull(response.getToken());
        assertEquals(TestSupport.EMAIL, response.getEmail());
    }

    @Test
    public void aProfileChangeIsSeenInTheNextGetProfileOfTheSignedInUser() {
        TestSupport.signIn(TestSupport.NEW_EMAIL, TestSupport.NEW_PASSWORD);
        ProxyService proxy = IntegrationService_.getInstance_(TestSupport.context()).getProxyService();
        // Adding one makes the new age differ from the stored one, e.g. a stored 0 becomes 1. A
        // patch that has no effect therefore fails the assertions below.
        int age = proxy.getProfile().toBlocking().single().getAge() + 1;
        EditAgePatch patch = new EditAgePatch();
        patch.setAge(age);

        proxy.updateAge(patch).toBlocking().single();

        assertEquals(age, proxy.getProfile().toBlocking().single().getAge());
        // This compares the server-side record too, not only what the client reads back, so a
        // client that only echoed the patch would not pass.
        assertEquals(age, TestSupport.backend().profile(TestSupport.NEW_EMAIL).get("age").getAsInt());
    }
}

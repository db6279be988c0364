/*
 * Supplies the About content as an Observable, so callers do not depend on where it is read from.
 */
package com.talronor.cupclub.about;

import com.talronor.proxyapi.data.response.About;

import rx.Observable;

interface AboutProvider {
    Observable<About> getAbout();
}

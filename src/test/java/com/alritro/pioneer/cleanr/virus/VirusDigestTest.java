package com.alritro.pioneer.cleanr.virus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alritro.pioneer.cleanr.ui.virus.cloud.TrustLookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class VirusDigestTest {

    @Test
    public void listLinesAreTrimmedLowerCasedAndCommentsSkipped() {
        assertEquals(new HashSet<>(Arrays.asList("ab12", "cd34")),
                TrustLookSdk.parseDigests("# header\n  AB12  \n\ncd34 # a note\r\n   # only a note\n"));
    }

    @Test
    public void theWholeFileIsHashedWithSha256() throws Exception {
        File file = VirusScanTest.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "abc.apk"), "abc");
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", TrustLookSdk.digest(file));
        // Not on the list until initTl has loaded it; a missing file counts as clean.
        File eicar = VirusScanTest.write(new File(file.getParentFile(), "eicar.apk"), VirusScanTest.EICAR);
        TrustLookSdk.getInstance().initTl(RuntimeEnvironment.getApplication());
        assertTrue(TrustLookSdk.getInstance().isThreat(eicar));
        assertFalse(TrustLookSdk.getInstance().isThreat(file));
        assertFalse(TrustLookSdk.getInstance().isThreat(new File(file.getParentFile(), "gone.apk")));
    }
}

package com.alritro.pioneer.cleanr.large;

import android.content.Intent;
import android.widget.TextView;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.large.LargeVideoPlayActivity;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TmpVideoTest {
    @Test
    public void open() throws Exception {
        LargeFileEntity e = new LargeFileEntity();
        e.setFilePath("/sdcard/x.mp4"); e.setFile(new File("/sdcard/x.mp4")); e.setLastModifiedData("2024-01-01 10:00"); e.setDuration(65000); e.setVideo(true);
        Intent i = new Intent(); i.putExtra("larger_mediums", (java.io.Serializable) e);
        LargeVideoPlayActivity a = Robolectric.buildActivity(LargeVideoPlayActivity.class, i).setup().get();
        System.out.println("DBG " + ((TextView) a.findViewById(R.id.tv_path)).getText() + " | " + ((TextView) a.findViewById(R.id.tv_date)).getText() + " | " + ((TextView) a.findViewById(R.id.total_duration)).getText());
        a.findViewById(R.id.video_view).performClick();
    }
}

/*
 * Opens the main screen through the shared test base and waits until the home page's third car
 * title has text, then a fixed two seconds. It then draws the window into a bitmap, saves it as a
 * PNG under target/, and writes the screen's texts there as UTF-8 and to standard output.
 */
package com.pelvorio.dccj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.activities.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * 启动应用（README：mvn -B test -Dtest=StartApp）：像桌面启动器一样打开 MainActivity，连接替身服务器，
 * 首页加载完后把屏幕存为 target/start-screen.png，屏幕上的文字存为 target/start-screen.txt。
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp extends StandInTestCase {

	@Test
	public void start() throws Exception {
		MainActivity main = openMain();
		waitUntil("首页", () -> ((TextView) main.findViewById(R.id.buycar3title)).length() > 0);
		// 等图片从服务器载入
		long end = System.currentTimeMillis() + 2000;
		// The condition only compares the clock with end, so this just lets two seconds pass; it
		// does not check that any image arrived.
		waitUntil("图片", () -> System.currentTimeMillis() > end);

		View screen = main.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which the screen qualifier fixes at 360
		// by 720 dp, and native graphics mode lets draw() fill it with real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Files.write(Paths.get("target/start-screen.txt"), textsOf(screen).getBytes(StandardCharsets.UTF_8));
		System.out.println(textsOf(screen));
	}
}

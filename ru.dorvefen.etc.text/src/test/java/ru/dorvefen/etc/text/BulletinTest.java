/*
 * Builds one bulletin with a brief and two rows and another with one row. It checks the brief and
 * the first row's "[level] message" form, then checks that their sum has an empty brief and that
 * its content lists every row message in order.
 */
package ru.dorvefen.etc.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

final class BulletinTest {

	@Test
	void buildsSumsAndRendersRows() {
		Bulletin<String> left = new BulletinBuilder<String>().withBrief("two") //
				.withRow("disk low", "WARN") //
				.withRow("saved", "INFO") //
				.get();
		Bulletin<String> right = new BulletinBuilder<String>().withRow("lost", "ERROR").get();
		assertEquals("two", left.brief());
		assertEquals("[WARN] disk low", left.verbose().get(0).toString());
		Bulletin<String> sum = new BulletinSum<String>().apply(left, right);
		assertEquals("", sum.brief());
		assertEquals("disk low\r\nsaved\r\nlost", new BulletinContent(sum).get());
	}

}

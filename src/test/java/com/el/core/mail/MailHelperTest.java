/*
 * Sends mail through MailHelper to a GreenMail SMTP server on its test port and inspects what
 * arrives. mailHelper() points a JavaMailSender at that server and gives MailProperties only a
 * username. The first test builds a multipart message with a file attachment and an inline image,
 * then walks the received MIME tree to find both parts by file name and Content-ID. The second
 * test checks that a missing attachment file fails with the path in the error.
 */
package com.el.core.mail;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.autoconfigure.mail.MailProperties;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.util.StreamUtils;

class MailHelperTest {

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    @TempDir
    Path dir;

    private static MailHelper mailHelper() {
        JavaMailSenderImpl sender = new JavaMailSenderImpl();
        sender.setHost("127.0.0.1");
        sender.setPort(greenMail.getSmtp().getPort());
        MailProperties properties = new MailProperties();
        // Only the username is set, and the first test expects it as both the From and the
        // Reply-To address.
        properties.setUsername("sender@example.com");
        return new MailHelper(properties, sender);
    }

    /**
     * Flattens nested multiparts depth first, adding the containers as well as their children, so
     * parts are found however deeply MailHelper nests them.
     */
    private static void collectParts(Multipart multipart, List<BodyPart> parts) throws Exception {
        for (int i = 0; i < multipart.getCount(); i++) {
            BodyPart part = multipart.getBodyPart(i);
            parts.add(part);
            if (part.getContent() instanceof Multipart) {
                collectParts((Multipart) part.getContent(), parts);
            }
        }
    }

    private static byte[] bytes(BodyPart part) throws Exception {
        // getInputStream decodes the transfer encoding, so the bytes compare directly with the
        // file contents.
        return StreamUtils.copyToByteArray(part.getInputStream());
    }

    @Test
    void sendsMessageWithAttachmentAndInlinePart() throws Exception {
        Path doc = Files.write(dir.resolve("doc.txt"), "report".getBytes(StandardCharsets.UTF_8));
        Path pic = Files.write(dir.resolve("pic.png"), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        MailHelper mail = mailHelper();

        // true asks for a multipart message, which attachments and inline parts need.
        MimeMessageHelper msg = mail.messageHelper(true);
        msg.setTo("to@example.com");
        msg.setSubject("Monthly report");
        // The cid reference matches the Content-ID that the test later expects the inline part to
        // carry.
        msg.setText("<p>See <img src='cid:pic.png'></p>", true);
        // The method name is spelled as declared in MailHelper.
        mail.addAttachement(msg, doc);
        mail.addInline(msg, pic);
        mail.sendMessage(msg);

        MimeMessage[] received = greenMail.getReceivedMessages();
        assertEquals(1, received.length);
        MimeMessage message = received[0];
        assertEquals("Monthly report", message.getSubject());
        assertEquals("sender@example.com", ((InternetAddress) message.getFrom()[0]).getAddress());
        // Reply-To is checked separately from From because the helper sets both.
        assertEquals("sender@example.com", ((InternetAddress) message.getReplyTo()[0]).getAddress());

        List<BodyPart> parts = new ArrayList<>();
        collectParts((Multipart) message.getContent(), parts);
        BodyPart attachment = null;
        MimeBodyPart inline = null;
        for (BodyPart part : parts) {
            // The attachment is found by its file name, while the inline part is found by its
            // Content-ID, which the header carries in angle brackets.
            if ("doc.txt".equals(part.getFileName())) {
                attachment = part;
            }
            // Parts of a received MimeMessage are MimeBodyPart instances, so the cast gives access
            // to getContentID.
            if ("<pic.png>".equals(((MimeBodyPart) part).getContentID())) {
                inline = (MimeBodyPart) part;
            }
        }
        assertArrayEquals("report".getBytes(StandardCharsets.UTF_8), bytes(attachment));
        // startsWith allows parameters after the media type in the header, and the type is
        // expected to follow from the .png name.
        assertTrue(inline.getContentType().startsWith("image/png"));
        assertArrayEquals(Files.readAllBytes(pic), bytes(inline));
    }

    @Test
    void missingAttachmentFailsNamingThePath() throws Exception {
        MailHelper mail = mailHelper();
        Path missing = dir.resolve("missing.txt");

        // A missing file surfaces as a MessagingException naming the path, not as an IO exception.
        MessagingException e = assertThrows(MessagingException.class,
                () -> mail.addAttachement(mail.messageHelper(true), missing));
        assertTrue(e.getMessage().contains(missing.toString()));
    }
}

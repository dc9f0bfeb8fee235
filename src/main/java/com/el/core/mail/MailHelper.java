/*
 * Builds, fills and sends MIME mail through Spring's JavaMailSender. A caller gets a
 * MimeMessageHelper from messageHelper, which sets the sent date and uses one sender address as
 * both From and Reply-To. The caller then adds recipients and body, attaches files with
 * addAttachement or addInline, and hands the helper to sendMessage. The attachment methods need a
 * helper made with withAttachments set to true, because MimeMessageHelper rejects attachments and
 * inline parts on a non-multipart message.
 */
package com.el.core.mail;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;

import javax.mail.MessagingException;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.mail.MailProperties;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.util.StreamUtils;

@RequiredArgsConstructor
public class MailHelper {

    private static final Logger log = LoggerFactory.getLogger(MailHelper.class);

    private final MailProperties mailProperties;

    private final JavaMailSender mailSender;


    /**
     * The sender is the SMTP username from MailProperties; subclasses can override this to use
     * another address.
     */
    protected String resolveSenderMail() {
        return mailProperties.getUsername();
    }

    public MimeMessageHelper messageHelper(boolean withAttachments)
            throws MessagingException {
        // The withAttachments flag is MimeMessageHelper's multipart flag, so it has to be true
        // before addAttachement or addInline are called.
        MimeMessageHelper msg = new MimeMessageHelper(mailSender.createMimeMessage(),
                withAttachments);
        msg.setSentDate(Calendar.getInstance().getTime());
        String senderMail = resolveSenderMail();
        msg.setFrom(senderMail);
        msg.setReplyTo(senderMail);
        return msg;
    }

    public void addAttachement(MimeMessageHelper messageHelper, Path attachment)
            throws MessagingException {
        // The stream is closed by try-with-resources after the whole file has been copied into
        // memory.
        try (InputStream attachmentStream = Files.newInputStream(attachment)) {
            // the attachment source must be re-readable, so the content is buffered
            messageHelper.addAttachment(attachment.getFileName().toString(),
                    new ByteArrayResource(StreamUtils.copyToByteArray(attachmentStream)));
        } catch (IOException e) {
            // IOException is wrapped so callers only deal with MessagingException, which
            // messageHelper also throws.
            throw new MessagingException("[CORE-IO] read attachment FAILED: " + attachment, e);
        }
    }

    /**
     * The content is buffered, and its content type is taken from the file name, which is also the
     * content id.
     */
    public void addInline(MimeMessageHelper messageHelper, Path attachment)
            throws MessagingException {
        try (InputStream attachmentStream = Files.newInputStream(attachment)) {
            String fileName = attachment.getFileName().toString();
            // The file name is also the content id, so an HTML body refers to this part as cid
            // plus the file name.
            messageHelper.addInline(fileName,
                    new ByteArrayResource(StreamUtils.copyToByteArray(attachmentStream)),
                    messageHelper.getFileTypeMap().getContentType(fileName));
        } catch (IOException e) {
            throw new MessagingException("[CORE-IO] read attachment FAILED: " + attachment, e);
        }
    }

    /**
     * Send failures surface as Spring's unchecked MailException, not MessagingException.
     */
    public void sendMessage(MimeMessageHelper messageHelper) {
        mailSender.send(messageHelper.getMimeMessage());
    }
}

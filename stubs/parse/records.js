// Stand-in for the outside delivery of pushes and e-mails: nothing is sent, each one is appended
// as a JSON line to a file a test can read (stubs/run/push.jsonl, stubs/run/mail.jsonl; the
// directory is STANDINS_DIR when set). Read by src/test/java/me/ralsarel/StandIns.java.
const fs = require('fs');
const path = require('path');

const dir = process.env.STANDINS_DIR || path.join(__dirname, '..', 'run');

function append(file, entry) {
  fs.mkdirSync(dir, { recursive: true });
  fs.appendFileSync(path.join(dir, file), JSON.stringify({ time: new Date().toISOString(), ...entry }) + '\n');
}

// Push-adapter stand-in (parse-server's push.adapter): takes the pushes Parse Server hands it and
// reports each installation as delivered; the record itself is written by recordPush, since Parse
// Server hands nothing to the adapter when no installation of the channel exists yet.
class PushRecorder {
  getValidPushTypes() {
    return ['android', 'ios'];
  }

  send(body, installations) {
    return Promise.resolve(installations.map(i => ({ transmitted: true, device: { deviceToken: i.deviceToken, deviceType: i.deviceType } })));
  }
}

function recordPush(channels, data) {
  append('push.jsonl', { channels, data });
}

// E-mail stand-in (parse-server's emailAdapter and the cloud code's mails): records to, subject
// and body.
const mailRecorder = {
  sendMail({ to, subject, text }) {
    append('mail.jsonl', { to, subject, body: text });
    return Promise.resolve();
  },
};

module.exports = { PushRecorder, recordPush, mailRecorder, dir };

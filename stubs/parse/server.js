// Stand-in for the app's Parse backend: parse-server on this machine's PostgreSQL with the
// replacement cloud code (cloud/main.js), the push recorder and the e-mail recorder (records.js).
// Started by stubs/start.sh; settings match src/main/res/values/parse.xml.
const { ParseServer } = require('parse-server');
const path = require('path');
const { PushRecorder, mailRecorder, dir } = require('./records');

const port = Number(process.env.PARSE_PORT || 1337);

ParseServer.startApp({
  appId: 'ralsarel',
  clientKey: 'ralsarel-client-key',
  masterKey: process.env.PARSE_MASTER_KEY || 'ralsarel-master-key',
  masterKeyIps: ['127.0.0.1', '::1'],
  databaseURI: process.env.DATABASE_URI || 'postgres://ralsarel:ralsarel@127.0.0.1:5432/ralsarel',
  cloud: __dirname + '/cloud/main.js',
  serverURL: `http://127.0.0.1:${port}/parse`,
  publicServerURL: `http://127.0.0.1:${port}/parse`,
  appName: 'Ralsarel',
  port,
  host: '127.0.0.1',
  mountPath: '/parse',
  push: { adapter: new PushRecorder() },
  emailAdapter: mailRecorder,
  // the client makes its classes (Album, FileMeta, Group, ...) on first save
  allowClientClassCreation: true,
  // other users' pubKey, rsaOk, color, nickName and email are read through includes
  enforcePrivateUsers: false,
  protectedFields: { _User: { '*': ['passwordHash', 'verificationCode'] } },
  // each login sets a new one-time password; other devices keep their sessions
  revokeSessionOnPasswordReset: false,
  logsFolder: path.join(dir, 'logs'),
  logLevel: process.env.PARSE_LOG_LEVEL || 'info',
});

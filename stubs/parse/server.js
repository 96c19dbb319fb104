// Stand-in for the app's Parse backend: parse-server on this machine's PostgreSQL with the
// replacement cloud code (cloud/main.js), the push recorder and the e-mail recorder (records.js).
// Started by stubs/start.sh; settings match src/main/res/values/parse.xml.
const fs = require('fs');
const path = require('path');
const { PushRecorder, mailRecorder, dir } = require('./records');
process.env.PARSE_SERVER_LOGS_FOLDER = path.join(dir, 'logs'); // read when parse-server loads
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const { PostgresStorageAdapter } = require('parse-server/lib/Adapters/Storage/Postgres/PostgresStorageAdapter');

// parse-server's Postgres adapter stores Bytes as jsonb on insert but refuses them on update
// ("Postgres doesn't support update Bytes yet"), and the app updates Bytes fields (keys on _User,
// Album.name, Note, Group.topic, ...): an update writes such a field as the same jsonb.
class BytesPostgresAdapter extends PostgresStorageAdapter {
  updateObjectsByQuery(className, schema, query, update, transactionalSession) {
    const fields = { ...schema.fields };
    for (const [name, value] of Object.entries(update)) {
      if (value && value.__type === 'Bytes' && fields[name] && fields[name].type === 'Bytes') {
        fields[name] = { type: 'Object' };
      }
    }
    return super.updateObjectsByQuery(className, { ...schema, fields }, query, update, transactionalSession);
  }
}

fs.mkdirSync(dir, { recursive: true });
process.chdir(dir);

const port = Number(process.env.PARSE_PORT || 1337);

ParseServer.startApp({
  appId: 'ralsarel',
  clientKey: 'ralsarel-client-key',
  masterKey: process.env.PARSE_MASTER_KEY || 'ralsarel-master-key',
  masterKeyIps: ['127.0.0.1', '::1'],
  databaseAdapter: new BytesPostgresAdapter({
    uri: process.env.DATABASE_URI || 'postgres://ralsarel:ralsarel@127.0.0.1:5432/ralsarel',
  }),
  // the app keeps its files in S3; Parse files (unused) would go under stubs/run/files
  filesAdapter: new FSFilesAdapter(),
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
  // (parse-server always adds email to '*'; signed-in users get the intersection, without it)
  protectedFields: {
    _User: { '*': ['passwordHash', 'verificationCode'], authenticated: ['passwordHash', 'verificationCode'] },
  },
  // each login sets a new one-time password; other devices keep their sessions
  revokeSessionOnPasswordReset: false,
  logsFolder: path.join(dir, 'logs'),
  logLevel: process.env.PARSE_LOG_LEVEL || 'info',
});

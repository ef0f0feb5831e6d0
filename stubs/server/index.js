// Stands in for the app's hosted backend on this machine (loopback only):
//   /parse/     parse-server (the Parse backend; cloud functions in cloud/main.js), data in PostgreSQL
//   /fitbit/1/  the Fitbit Web API water-log calls of FitbitService and FitbitUtils (fitbit.js)
//   /withings/  the Withings token call of the withingstoken cloud function and the step calls of
//               WithingsUtils (withings.js)
//   /storage/   the Google storage file of broadcast user messages read by GoogleApiService
//               (storage/tellarix-appmessage-broadcast/messages.json) and the seeded drinks'
//               pictures (storage/liquids/, seed.json's liquidImageRoot)
// (The app's server setting moves https://api.fitbit.com/1/ to http://127.0.0.1:1337/fitbit/1/ and
// https://storage.googleapis.com/<path> to http://127.0.0.1:1337/storage/<path>.)
// Started by run.sh, which sets DATABASE_URI, PORT and DATA_DIR.
const path = require('path');

// Uploaded files (profile pictures) and parse-server's logs go under the data folder, which is
// the working folder from here on (parse-server makes its default log folder when loaded).
const DATA_DIR = process.env.DATA_DIR || path.join(__dirname, '.data');
require('fs').mkdirSync(DATA_DIR, { recursive: true });
process.chdir(DATA_DIR);

const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const PORT = Number(process.env.PORT || 1337);
const SERVER_URL = `http://127.0.0.1:${PORT}/parse`;

async function main() {
  const parseServer = new ParseServer({
    databaseURI: process.env.DATABASE_URI,
    cloud: path.join(__dirname, 'cloud/main.js'),
    // The placeholder id the app's calls send. No client or REST key is configured, so the
    // placeholder keys they send (YOUR_PARSE_CLIENT_KEY, YOUR_PARSE_REST_API_KEY) are all accepted.
    appId: process.env.PARSE_APP_ID || 'YOUR_PARSE_APPLICATION_ID',
    masterKey: process.env.PARSE_MASTER_KEY || 'local-stub-master-key',
    masterKeyIps: ['127.0.0.1', '::1'],
    serverURL: SERVER_URL,
    publicServerURL: SERVER_URL,
    // Password reset: the request is accepted and its e-mail dropped (no mail server here).
    appName: 'Tellarix',
    emailAdapter: { sendMail: async () => {} },
    allowClientClassCreation: true,
    // The app finds other users by e-mail with a client query on _User (DataService.getTellarixUser,
    // getTellarixUsers), as its backend answers: a signed-in user may read users and their e-mail.
    enforcePrivateUsers: false,
    protectedFields: { _User: { '*': ['email'], authenticated: [] } },
    logsFolder: path.join(DATA_DIR, 'logs'),
    filesAdapter: new FSFilesAdapter(),
    // createSip/updateSip send a request id; a repeated id is refused (error 159), as the app expects.
    idempotencyOptions: { paths: ['classes/Sip.*'], ttl: 300 },
  });
  await parseServer.start();

  const app = express();
  app.use('/parse', parseServer.app);
  app.use('/fitbit/1', require('./fitbit')());
  app.use('/withings', require('./withings')());
  app.use('/storage', express.static(path.join(__dirname, 'storage')));
  await new Promise((resolve, reject) => app.listen(PORT, '127.0.0.1', resolve).on('error', reject));
  await require('./cloud/main.js').seed();
  console.log(`listening on http://127.0.0.1:${PORT}`);
}

main().catch((e) => { console.error(e); process.exit(1); });
